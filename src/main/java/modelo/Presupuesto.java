/*
 * A quote as stored in table presupuestos. codcli 0 means an unregistered client, whose name and
 * contact data are then kept in the quote's own fields. Text fields start as empty strings and
 * dates as today, so a new quote can be saved and printed as it is.
 */
package modelo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A plain bean with package-private fields, also the base of Remito, so every check of the form p
 * instanceof Remito must come before the Presupuesto case.
 */
public class Presupuesto {

    /**
     * cod 0 marks a comprobante not yet stored, for which Principal.editarComprobante calls the
     * guardar methods instead of the actualizar ones; codcli is set by EditorComprobante to the
     * chosen client's cod, or to 0.
     */
    int cod, codcli;
    /**
     * All three dates start as the moment of construction; EditorComprobante replaces them with
     * dates parsed from dd/MM/yyyy text, whose time is midnight.
     */
    Date fecha, valido, fechaEvento;
    /**
     * Items are kept in entry order; datosComprobante takes the first twelve as lines, while
     * getTotalItems sums them all.
     */
    List<Item> items;
    String obs, lugarEvento, a3, nombre, direccion, ecalles, localidad, telefono, email;

    public Presupuesto() {
        fecha = new Date();
        valido = new Date();
        fechaEvento = new Date();
        items = new ArrayList<Item>();
        obs = "";
        lugarEvento = "";
        a3 = "";
        nombre = "";
        direccion = "";
        ecalles = "";
        localidad = "";
        telefono = "";
        email = "";
    }

    /**
     * Sum of the items' totals (cant × importe).
     */
    public double getTotalItems() {
        // Sums in double with no rounding: items 2 × 10.5 and 1 × 3 give 24.0, and an empty list
        // gives 0.
        double total = 0;
        for (Item i : items) {
            total += i.getImporteTotal();
        }
        return total;
    }

    public int getCod() {
        return cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public int getCodcli() {
        return codcli;
    }

    public void setCodcli(int codcli) {
        this.codcli = codcli;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getValido() {
        return valido;
    }

    public void setValido(Date valido) {
        this.valido = valido;
    }

    public Date getFechaEvento() {
        return fechaEvento;
    }

    public void setFechaEvento(Date fechaEvento) {
        this.fechaEvento = fechaEvento;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * The given list itself is stored, not a copy, so later changes to that list show up here.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getLugarEvento() {
        return lugarEvento;
    }

    public void setLugarEvento(String lugarEvento) {
        this.lugarEvento = lugarEvento;
    }

    public String getA3() {
        return a3;
    }

    public void setA3(String a3) {
        this.a3 = a3;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
