/*
 * One line of a presupuesto or remito. A line taken from a product carries its code in the
 * detalle as "[cod] descripcion", which the reports can hide.
 */
package modelo;

public class Item {

    String detalle;
    double cant, importe;

    public Item() {
        detalle = "";
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public double getCant() {
        return cant;
    }

    public void setCant(double cant) {
        this.cant = cant;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    public double getImporteTotal() {
        return cant * importe;
    }

}
