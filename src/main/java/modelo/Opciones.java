/*
 * Holds the program's settings in memory: business details, print choices, legend text and display
 * flags, each read and written through plain getters and setters. The constructor gives most text
 * fields an empty string, so callers can use them without null checks. It also sets defaults for
 * the legend and modeloComprobante. Setters store values as given, with no checks.
 */
package modelo;

public class Opciones {

    /**
     * These fields have no access modifier, so classes in modelo can read and write them directly
     * and bypass the setters. campo6 has no accessor here and is not set by the constructor, so it
     * stays null; campo7 is reached through getA7 and setA7.
     */
    String serial, empresa, direccion, telefono, impresion,
            tamanio, preview, mostrarLeyenda, titPers, campo6, campo7,
            leyenda, motivo, red1, red2;
    /**
     * Starts at 1, while the hide flags below start at 0; they are ints rather than booleans, so
     * any other number can be stored too.
     */
    int activo = 1;
    int ocultarDesarrollador = 0;
    int ocultarDecimales = 0;
    int modeloComprobante;
    int ocultarImportesRemito=0;
    /**
     * Unlike the other hide settings, this one is a boolean, read through isOcultarCodigo.
     */
    boolean ocultarCodigo;

    /**
     * The int fields keep their declared values (activo 1, the hide flags 0); of the ints, only
     * modeloComprobante is set here, to 1.
     */
    public Opciones() {
        modeloComprobante = 1;
        red1 = "";
        red2 = "";
        serial = "";
        empresa = "";
        direccion = "";
        telefono = "";
        impresion = "";
        tamanio = "";
        preview = "";
        mostrarLeyenda = "";
        titPers = "";
        ocultarCodigo = false;
        campo7 = "";
        motivo = "";
        // The only string given a non-empty default; setLeyenda replaces it.
        leyenda = "documento no válido como factura";
    }

    public String getLeyenda() {
        return leyenda;
    }

    public void setLeyenda(String leyenda) {
        this.leyenda = leyenda;
    }

    public String getRed1() {
        return red1;
    }

    public void setRed1(String red1) {
        this.red1 = red1;
    }

    public String getRed2() {
        return red2;
    }

    public void setRed2(String red2) {
        this.red2 = red2;
    }

    public int getOcultarDesarrollador() {
        return ocultarDesarrollador;
    }

    public void setOcultarDesarrollador(int ocultarDesarrollador) {
        this.ocultarDesarrollador = ocultarDesarrollador;
    }

    public int getOcultarDecimales() {
        return ocultarDecimales;
    }

    public void setOcultarDecimales(int ocultarDecimales) {
        this.ocultarDecimales = ocultarDecimales;
    }

    public int getOcultarImportesRemito() {
        return ocultarImportesRemito;
    }

    public void setOcultarImportesRemito(int ocultarImportesRemito) {
        this.ocultarImportesRemito = ocultarImportesRemito;
    }

    public int getModeloComprobante() {
        return modeloComprobante;
    }

    public void setModeloComprobante(int modeloComprobante) {
        this.modeloComprobante = modeloComprobante;
    }
    
    

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getImpresion() {
        return impresion;
    }

    public void setImpresion(String impresion) {
        this.impresion = impresion;
    }

    public String getTamanio() {
        return tamanio;
    }

    public void setTamanio(String tamanio) {
        this.tamanio = tamanio;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getMostrarLeyenda() {
        return mostrarLeyenda;
    }

    public void setMostrarLeyenda(String mostrarLeyenda) {
        this.mostrarLeyenda = mostrarLeyenda;
    }

    public String getTitPers() {
        return titPers;
    }

    public void setTitPers(String titPers) {
        this.titPers = titPers;
    }

    /**
     * Reads campo7, even though the accessor name does not match the field name.
     */
    public String getA7() {
        return campo7;
    }

    public void setA7(String campo7) {
        this.campo7 = campo7;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public boolean isOcultarCodigo() {
        return ocultarCodigo;
    }

    public void setOcultarCodigo(boolean ocultarCodigo) {
        this.ocultarCodigo = ocultarCodigo;
    }

}
