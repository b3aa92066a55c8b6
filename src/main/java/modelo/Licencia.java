/*
 * One licence object of the licence server's JSON answer, read with Gson by WorkerLicencia.
 */
package modelo;

public class Licencia {

    String estado, mensaje;

    public String getEstado() {
        return estado;
    }

    public String getMensaje() {
        return mensaje;
    }

}
