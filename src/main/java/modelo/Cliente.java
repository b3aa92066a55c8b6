/*
 * A customer as stored in table clientes. Text fields start as empty strings, because
 * Conector.guardarCliente lowercases them without null checks.
 */
package modelo;

/**
 * A plain bean whose fields are package-private, so code in package modelo can read them directly
 * as well as through the accessors; nothing in the shown code checks the format of any value.
 */
public class Cliente {

    /**
     * cod stays 0 until set, and Principal.editarCliente takes cod 0 as a client not yet stored,
     * calling guardarCliente instead of actualizarCliente; EditorComprobante also compares it with
     * a comprobante's codcli to preselect the client.
     */
    int cod;
    /**
     * All of these are free text with no format check here; fechaAlta is a String, and
     * editarCliente neither shows nor sets it, nor a1, a2 or a3.
     */
    String nombre, dni, fechaAlta, observaciones, direccion, ecalles, localidad,
            telefono, celular, email, a1, a2, a3;

    /**
     * Every text field starts as "" rather than null, so a new Cliente handed to editarCliente
     * fills its text fields with empty text, and the first save has no null fields to lowercase.
     */
    public Cliente() {
        nombre = "";
        dni = "";
        fechaAlta = "";
        observaciones = "";
        direccion = "";
        ecalles = "";
        localidad = "";
        telefono = "";
        celular = "";
        email = "";
        a1 = "";
        a2 = "";
        a3 = "";
    }

    public int getCod() {
        return cod;
    }

    /**
     * A non-zero cod makes Principal.editarCliente update the stored row with that code instead of
     * inserting a new one.
     */
    public void setCod(int cod) {
        this.cod = cod;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(String fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEcalles() {
        return ecalles;
    }

    public void setEcalles(String ecalles) {
        this.ecalles = ecalles;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getA1() {
        return a1;
    }

    public void setA1(String a1) {
        this.a1 = a1;
    }

    public String getA2() {
        return a2;
    }

    public void setA2(String a2) {
        this.a2 = a2;
    }

    public String getA3() {
        return a3;
    }

    public void setA3(String a3) {
        this.a3 = a3;
    }

}
