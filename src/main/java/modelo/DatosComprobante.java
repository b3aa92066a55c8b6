/*
 * The data that TestExcel writes into the modr.xls template: document header, customer and up to
 * twelve item lines (cantidad, detalle, precio unitario, monto), all as display text. Lines left
 * unset stay empty.
 */
package modelo;

/**
 * Holds only display text: Principal.datosComprobante formats every number and date before setting
 * it, so nothing here converts, rounds or totals values.
 */
public class DatosComprobante {

    /**
     * numero is built as "0001-" plus the eight-digit code, valido holds the valid-until date as
     * dd/MM/yyyy text, and total is the sum of all the comprobante's items, including any beyond
     * the twelve lines kept here.
     */
    String tipo, numero, fecha, valido, nombre, direccion, ecalles, localidad, telefono, total, obs;
    /**
     * The four arrays run in parallel: index i of cant, detalle, unit and monto together form item
     * line i + 1.
     */
    String[] cant, detalle, unit, monto;

    public DatosComprobante() {
        tipo = "";
        numero = "";
        fecha = "";
        valido = "";
        nombre = "";
        direccion = "";
        ecalles = "";
        localidad = "";
        telefono = "";
        total = "";
        obs = "";
        // Twelve empty strings fix the line count; setItem and the numbered getters below rely on
        // exactly this length.
        cant = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        // clone gives each column its own array, so writing one line's cant does not change its
        // detalle; with one shared array, the last of the four writes in setItem would show in
        // every column.
        detalle = cant.clone();
        unit = cant.clone();
        monto = cant.clone();
    }

    /**
     * Fills item line n (1 to 12).
     */
    public void setItem(int n, String cant, String detalle, String unit, String monto) {
        // n is 1-based: n = 1 writes index 0 and n = 12 writes index 11; any n outside 1 to 12
        // throws ArrayIndexOutOfBoundsException, which is why datosComprobante stops its loop
        // after twelve items.
        this.cant[n - 1] = cant;
        this.detalle[n - 1] = detalle;
        this.unit[n - 1] = unit;
        this.monto[n - 1] = monto;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getValido() {
        return valido;
    }

    public void setValido(String valido) {
        this.valido = valido;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    /**
     * Each numbered getter reads one fixed position, so line n is exposed as its own property; a
     * thirteenth line would need a longer array and a new getter in each of the four groups.
     */
    public String getCant1() { return cant[0]; }
    public String getCant2() { return cant[1]; }
    public String getCant3() { return cant[2]; }
    public String getCant4() { return cant[3]; }
    public String getCant5() { return cant[4]; }
    public String getCant6() { return cant[5]; }
    public String getCant7() { return cant[6]; }
    public String getCant8() { return cant[7]; }
    public String getCant9() { return cant[8]; }
    public String getCant10() { return cant[9]; }
    public String getCant11() { return cant[10]; }
    public String getCant12() { return cant[11]; }

    /**
     * Detail text of each line as given to setItem; for a product line it holds "[cod]
     * descripcion".
     */
    public String getDetalle1() { return detalle[0]; }
    public String getDetalle2() { return detalle[1]; }
    public String getDetalle3() { return detalle[2]; }
    public String getDetalle4() { return detalle[3]; }
    public String getDetalle5() { return detalle[4]; }
    public String getDetalle6() { return detalle[5]; }
    public String getDetalle7() { return detalle[6]; }
    public String getDetalle8() { return detalle[7]; }
    public String getDetalle9() { return detalle[8]; }
    public String getDetalle10() { return detalle[9]; }
    public String getDetalle11() { return detalle[10]; }
    public String getDetalle12() { return detalle[11]; }

    /**
     * Unit price text, formatted by datosComprobante with douToStrReportes, so 1234.5 is held as
     * "1.234,50".
     */
    public String getUnit1() { return unit[0]; }
    public String getUnit2() { return unit[1]; }
    public String getUnit3() { return unit[2]; }
    public String getUnit4() { return unit[3]; }
    public String getUnit5() { return unit[4]; }
    public String getUnit6() { return unit[5]; }
    public String getUnit7() { return unit[6]; }
    public String getUnit8() { return unit[7]; }
    public String getUnit9() { return unit[8]; }
    public String getUnit10() { return unit[9]; }
    public String getUnit11() { return unit[10]; }
    public String getUnit12() { return unit[11]; }

    /**
     * Line total text, cant × importe formatted with thousands separator: cant 2 and importe
     * 1234.5 give "2.469,00".
     */
    public String getMonto1() { return monto[0]; }
    public String getMonto2() { return monto[1]; }
    public String getMonto3() { return monto[2]; }
    public String getMonto4() { return monto[3]; }
    public String getMonto5() { return monto[4]; }
    public String getMonto6() { return monto[5]; }
    public String getMonto7() { return monto[6]; }
    public String getMonto8() { return monto[7]; }
    public String getMonto9() { return monto[8]; }
    public String getMonto10() { return monto[9]; }
    public String getMonto11() { return monto[10]; }
    public String getMonto12() { return monto[11]; }

}
