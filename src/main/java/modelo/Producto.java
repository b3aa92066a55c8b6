/*
 * A product as stored in table productos: valor1 is the sale price and valor2 the cost price,
 * which the Excel product list shows as PRECIO COSTO. Text fields start as empty strings, because
 * Conector.guardarProducto lowercases them.
 */
package modelo;

public class Producto {

    int cod;
    String descripcion, variante, observacion, a1, a2, a3;
    double valor1, valor2;

    public Producto() {
        descripcion = "";
        variante = "";
        observacion = "";
        a1 = "";
        a2 = "";
        a3 = "";
    }

    public int getCod() {
        return cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getVariante() {
        return variante;
    }

    public void setVariante(String variante) {
        this.variante = variante;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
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

    public double getValor1() {
        return valor1;
    }

    public void setValor1(double valor1) {
        this.valor1 = valor1;
    }

    public double getValor2() {
        return valor2;
    }

    public void setValor2(double valor2) {
        this.valor2 = valor2;
    }

    /**
     * The cost price is kept in valor2.
     */
    public double getCosto() {
        return valor2;
    }

}
