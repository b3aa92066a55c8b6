/*
 * Feeds a quote to JasperReports as a data source. The report engine calls next() once per detail
 * row and getFieldValue() for every field, and each field name is mapped to text built from the
 * quote, its client, the current item or the shared settings in Principal.opc. setPresupuesto must
 * run before filling, because it loads the item list and resolves the client that header fields
 * read. The row cursor is never reset, so each instance serves one fill.
 */
package reportes;

import controlador.Funciones;

import java.util.ArrayList;
import java.util.List;

import modelo.Cliente;
import modelo.Item;
import modelo.Presupuesto;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import vista.Principal;

public class PresupuestoDS implements JRDataSource {
    /**
     * Detail rows of the report; setPresupuesto replaces this list with the quote's own list.
     */
    private List<Item> items;
    /**
     * Row cursor; it starts before the first item so that the first next() lands on index 0.
     */
    private int indiceItem=-1;
    private Presupuesto p;
    /**
     * Client printed in the header; only setCliente assigns it, so fields that read it need
     * setPresupuesto called first.
     */
    private Cliente cliente;
    public PresupuestoDS()
    {
        // An empty list makes next() return false at once, so a source that was never given a
        // quote yields no detail rows.
        items=new ArrayList();
        p = new Presupuesto();
    }
    
    @Override
    public boolean next() throws JRException {
    // Pre-increment, then compare: with 3 items the calls return true for indices 0, 1 and 2 and
    // false on the fourth; with an empty list the first call returns false.
    return ++indiceItem < items.size();
    }
    
    public void setPresupuesto(Presupuesto pN){
        this.p=pN;
         // The quote's items become the report rows; the cursor is not moved here.
         this.items = pN.getItems();
         // The client is resolved at once so that header fields can be read from the first
         // getFieldValue call.
         setCliente();
     }

     public void setCliente() {
        // A client code of 0 marks a quote with no registered client, so its contact data is
        // copied from the quote's own fields into a new Cliente.
        if (p.getCodcli()==0){
            cliente = new Cliente();
            cliente.setTelefono(p.getTelefono());
            cliente.setDireccion(p.getDireccion());
            cliente.setEcalles(p.getEcalles());
            cliente.setEmail(p.getEmail());
            cliente.setLocalidad(p.getLocalidad());
            cliente.setNombre(p.getNombre());
        }
     else {
        // Otherwise the client is looked up by code; when the lookup returns null, an empty
        // Cliente is used so the field getters still have an object to call.
        cliente = Funciones.getClientePorCod(p.getCodcli());
        if (cliente==null){cliente = new Cliente();}
     }
         
    
}
    
    
    /**
    * Este método es el encargado de llenar cada campo del reporte
    * con dato provenientes de la clase Item usada como JavaBean.
    *
    * @param jrf Campo del reporte que se está procesando
    * para ser llenado.
    * @return El valor del campo correspondiente al nombre de la etiqueta
    * <code>name</code> si existe o <code>null</code> en caso contrario
    * @exception net.sf.jasperreports.engine.JRException
    */
    @Override
    public Object getFieldValue(JRField jrf) throws JRException {
        // Stays null when the field name matches none of the branches, and that null is what the
        // report receives.
        Object valor=null;


            // Each branch compares the field name with a fixed label; the three header lines come
            // from the shared settings, not from the quote.
            if("linea1".equals(jrf.getName())){
            valor = (Principal.opc.getEmpresa()).toUpperCase();
            }
            else if("linea2".equals(jrf.getName())){
                 valor = Funciones.capitalize(Principal.opc.getDireccion());
            }
            else if("linea3".equals(jrf.getName())){
                 valor =  Funciones.capitalize(Principal.opc.getTelefono());
            }
            else if("leyenda1".equals(jrf.getName())){
                // The legend is printed only when the setting is exactly "si"; any other value
                // yields an empty string.
                if (Principal.opc.getMostrarLeyenda().equals("si")!=true)
                    valor =  "";
                else
                valor = Principal.opc.getLeyenda().toUpperCase();
            }
            else if("fecha".equals(jrf.getName())){
                 valor =  Funciones.dateAString(p.getFecha());
            }
            else if("valido".equals(jrf.getName())){
                 // Fixed label placed next to the validity date.
                 valor =  Funciones.capitalize("V. Hasta:");
            }
            else if("fechavalido".equals(jrf.getName())){
                 valor =  Funciones.dateAString(p.getValido());
            }
            else if("nombre".equals(jrf.getName())){
                 valor = Funciones.capitalize(cliente.getNombre());
            }
            else if("direccion".equals(jrf.getName())){
                 valor =  Funciones.capitalize(cliente.getDireccion());
            }
            else if("ecalles".equals(jrf.getName())){
                 valor = Funciones.capitalize(cliente.getEcalles());
            }
            else if("localidad".equals(jrf.getName())){
                 valor = Funciones.capitalize(cliente.getLocalidad());
            }
            else if("developed".equals(jrf.getName())){
                // Printed only while the setting is 0; for any other value valor stays null.
                if (Principal.opc.getOcultarDesarrollador() == 0)
                    valor = "Desarrollado por:   Estudio Demo - www.estudiodemo.example";
            }
            else if("telcel".equals(jrf.getName())){
                valor = cliente.getTelefono().toUpperCase();
            }
            else if("obs".equals(jrf.getName())){
                valor =  "Observaciones: " + Funciones.pMayus(p.getObs());
            }
            else if("num".equals(jrf.getName())){
                // The quote code gets a fixed "0001-" prefix before the formatted number; for
                // example, code 57 becomes "0001-" followed by the formatted text of "57".
                valor = "0001-"+Funciones.formatearNumRecibo(Integer.toString(p.getCod()));
            }
            else if("red1".equals(jrf.getName())){
                valor = Principal.opc.getRed1();
            }
            else if("red2".equals(jrf.getName())){
                valor = Principal.opc.getRed2();
            }
       
            else if("fechaeventolabel".equals(jrf.getName())){
                 // All four event fields depend on the event place: when it is empty, the event
                 // date and both labels are blanked too, even if a date is set.
                 if ( (p.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = "Fecha:";
                 else
                    valor = "";
            }
            else if("fechaevento".equals(jrf.getName())){
                 if ( (p.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = Funciones.dateAString(p.getFechaEvento());
                 else
                    valor = "";
            }
            else if("lugareventolabel".equals(jrf.getName())){
                  if ( (p.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = "Lugar:";
                  else
                    valor = "";
            }
            else if("lugarevento".equals(jrf.getName())){
                  if ( (p.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = p.getLugarEvento();
                    else
                    valor = "";
            }
            
           
            else if("cantidad".equals(jrf.getName())){
                // Item fields read items.get(indiceItem), the row chosen by the last next(); while
                // the program is not activated, the quantity is replaced by "DEMO".
                if (Principal.activado==true){
                    // The quantity is rounded to 3 decimals; with the setting at 1, the text then
                    // also goes through removerDecimalesSiSonCero.
                    if (Principal.opc.getOcultarDecimales() == 1)
                        valor = Funciones.removerDecimalesSiSonCero(Double.toString(Funciones.formatearDecimales(items.get(indiceItem).getCant(),3)));
                    else
                        valor = Double.toString(Funciones.formatearDecimales(items.get(indiceItem).getCant(),3));
                }
                else
                    valor = "DEMO";
            }
            else if("descripcion".equals(jrf.getName())){
                if(Principal.activado==true){
                    // With the code hidden, the uppercase detail is split on "] " and the second
                    // piece is kept, so "[A12] tornillo" gives "TORNILLO". A detail without "] "
                    // gives one piece, arr[1] throws, and the catch falls back to the full
                    // uppercase text.
                    if (Principal.opc.isOcultarCodigo()==true){
                        try {
                            String[] arr = items.get(indiceItem).getDetalle().toUpperCase().split("] ");
                            valor = arr[1];
                        }
                        catch (Exception ex){
                            valor = items.get(indiceItem).getDetalle().toUpperCase();
                        }

                    }
                    else
                        valor = items.get(indiceItem).getDetalle().toUpperCase();
                }
                else
                    valor= "DEMO - DEMO - DEMO - DEMO - DEMO - DEMO - DEMO - DEMO - DEMO";
            }
            else if("punitario".equals(jrf.getName())){
                // Unit price and line total are rounded to 2 decimals and prefixed with "$".
                valor = "$"+Funciones.douToStrReportes(Funciones.formatearDecimales(items.get(indiceItem).getImporte(),2));
            }
            else if("importe".equals(jrf.getName())){
                valor = "$"+Funciones.douToStrReportes(Funciones.formatearDecimales(items.get(indiceItem).getImporteTotal(),2));
            }
            else if("total".equals(jrf.getName())){
               // The total is read from the quote, not summed from the rows here.
               valor = "$"+Funciones.douToStrReportes(Funciones.formatearDecimales(p.getTotalItems(),2));
            }
            else if("type".equals(jrf.getName())){
                // Fixed document title for quotes.
                valor = "PRESUPUESTO";
            }

        // Este valor será el que se asigne al rellenar los datos del reporte
        // para el campo <code>jrf</code> (El campo del reporte que se está
        // llenando)
        return valor;
        }
    }
