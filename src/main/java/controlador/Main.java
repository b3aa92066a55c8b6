/*
 * Checks the database schema through Conector, adds missing columns, closes that connection, and
 * only then opens the Principal window.
 */
package controlador;

import vista.Principal;

public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        
        Conector con = new Conector();
        con.conectar();
        //verificar si la DB tiene las updates correctas:
        if (!con.existeColumnaOcultarDecimales()){
            //si no están las columnas de la nueva version, agregarlas:
            con.dropTempTable();
            // Runs after the temporary table is dropped, and only when
            // existeColumnaOcultarDecimales reports false.
            con.crearColumnas105();
        }        
        con.cerrar();
        
        //mostrar la interface con la lista de presupuestos:
        Principal p = new Principal();
        p.setTitle("Presupuestos v1.19");
        p.setVisible(true);
        
        
    }
    
    
}
