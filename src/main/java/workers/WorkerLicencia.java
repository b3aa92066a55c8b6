/*
 * Checks the product license in the background by combining a local check of the stored serial
 * with an online query to a license server. Options are read from the database through Conector,
 * updated with the online result and saved back. The combined outcome goes into the static state
 * of Principal, and an inactive license shows the server's message and exits the program.
 */
package workers;

import com.google.gson.Gson;

import controlador.Conector;
import controlador.Funciones;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import modelo.Licencia;
import modelo.Opciones;

import vista.Principal;

public class WorkerLicencia extends SwingWorker<Double, Integer> {

    Conector con;
    Opciones opc;

    private JProgressBar progreso;

    @Override
    protected Double doInBackground() throws Exception {
        con = new Conector();
        con.conectar();
        opc = con.getOpciones();
        // The connection is closed right after reading and reopened further down only to save the
        // updated options.
        con.cerrar();

//verifico la licencia local
        boolean keyValida = false;
        try {
            // Any failure in the local check leaves keyValida false, which keeps the system from
            // being activated.
            keyValida = Funciones.keyPresupuestos(opc.getSerial());
        } catch (Exception e) {
        }

//obtengo hostname para verificar su activacion online        
        String hostname = "";
        try {
            // If the lookup fails, an empty hostname is sent.
            hostname = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
        }

//verifico la licencia en linea
        boolean keyActiva = true;
        // On an IOException or NullPointerException in this block, keyActiva stays true, the
        // options are not saved, and activation rests on the local check alone.
        try {
            URL url = new URL("http://licenses.example/licencias/validate_key.php?key=" + opc.getSerial() + "&t=SERVIDOR&soft=PRESUPUESTOS&hn=" + hostname);
            InputStreamReader reader = new InputStreamReader(url.openStream());
            Gson gson = new Gson();
            // The response is read as a JSON array, and only its first element is inspected.
            Licencia[] licencias = gson.fromJson(reader, Licencia[].class);
            //analizo si la licencia esta activa
            if (licencias[0].getEstado().equals("ACTIVA")) {
                //marco la licencia como activa
                opc.setActivo(1);
            } else {
                //no activa, la marco inactiva, aviso y cierro el programa
                keyActiva = false;
                opc.setActivo(0);
                JOptionPane.showMessageDialog(null, licencias[0].getMensaje(), "LICENCIA DESHABILITADA", JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
            con.conectar();
            con.guardarOpciones(opc);
            con.cerrar();
        } catch (MalformedURLException e) {
        } catch (IOException | NullPointerException e) {
        }
        
//segun los valores obtenidos, autorizo el uso del sistema
        Principal.setActivado(keyValida && keyActiva);
        if (!keyActiva) {
            Principal.menuActivar.setText("DESHABILITADO");
            Principal.menuActivar.setEnabled(false);
        }
        
        
        return 100.0;
    }

    @Override
    protected void process(List<Integer> chunks) {
        progreso.setValue(chunks.get(0));
    }

    public void setProgreso(JProgressBar prog) {
        this.progreso = prog;
    }
}
