/*
 * Feeds a delivery note to JasperReports in the same way as the quote source: next() walks the
 * note's items, and getFieldValue() maps each field name to text from the note, its client, the
 * current item or the shared settings in Principal.opc. setRemito must run before filling. It
 * differs from the quote source in its title, which the settings can customise, in blank validity
 * fields, in two-decimal quantities, and in amounts that print as "-" when the settings hide them.
 */
package reportes;

import controlador.Funciones;

import java.util.ArrayList;
import java.util.List;

import modelo.Cliente;
import modelo.Item;
import modelo.Remito;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import vista.Principal;

public class RemitoDS implements JRDataSource {
    /**
     * Detail rows; setRemito replaces this list with the note's own list.
     */
    private List<Item> items;
    /**
     * Cursor placed before the first row; the first next() moves it to 0, and it is never reset,
     * so one instance serves one fill.
     */
    private int indiceItem=-1;
    private Remito r;
    /**
     * Header client, assigned only in setCliente.
     */
    private Cliente cliente;
    public RemitoDS()
    {
        // Empty until setRemito is called, so a source with no note yields no rows.
        items=new ArrayList();
        r = new Remito();
    }
    
    @Override
    public boolean next() throws JRException {
    // With 2 items the calls return true, true and then false; with none, the first call returns
    // false.
    return ++indiceItem < items.size();
    }
    
    public void setRemito(Remito rN){
        this.r=rN;
         this.items = rN.getItems();
         // Resolving the client here means the header fields are ready before the engine asks for
         // them.
         setCliente();
     }

     public void setCliente() {
        // Code 0 means there is no registered client, so the contact data stored on the note
        // itself is copied into a new Cliente.
        if (r.getCodcli()==0){
            cliente = new Cliente();
            cliente.setTelefono(r.getTelefono());
            cliente.setDireccion(r.getDireccion());
            cliente.setEcalles(r.getEcalles());
            cliente.setEmail(r.getEmail());
            cliente.setLocalidad(r.getLocalidad());
            cliente.setNombre(r.getNombre());
        }
     else {
        // A registered client is looked up by code; a null result becomes an empty Cliente so
        // later getters have an object to call.
        cliente = Funciones.getClientePorCod(r.getCodcli());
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
        // Left null for any field name that no branch matches.
        Object valor=null;
          // Como el objeto <code>JRField</code> tiene métodos
            // getter para obtener el nombre del campo y escribirlo
            // en el JasperReport sabremos que campo del Reporte
            // se está procesando para así poder asignar el valor
            // adecuado.
            if("type".equals(jrf.getName())){
                // Writes the custom title to standard output every time this field is requested.
                System.out.println("TITULO:  "+Principal.opc.getTitPers());
                // An empty custom title falls back to "REMITO"; otherwise the custom text is
                // uppercased, so "entrega" prints as "ENTREGA".
                if (Principal.opc.getTitPers().equals("")==true)
                    valor = "REMITO";
                else
                    valor = Principal.opc.getTitPers().toUpperCase();
               }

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
                // The legend is shown only when the setting equals "si"; otherwise the field is an
                // empty string.
                if (Principal.opc.getMostrarLeyenda().equals("si")!=true)
                    valor =  "";
                else
                valor = Principal.opc.getLeyenda().toUpperCase();
            }
            else if("tipo".equals(jrf.getName())){
                // Same title rule as "type", so templates using either field name show the same
                // text.
                System.out.println("TITULO:  "+Principal.opc.getTitPers());
                if (Principal.opc.getTitPers().equals("")==true)
                    valor = "REMITO";
                else
                    valor = Principal.opc.getTitPers().toUpperCase();
               }
            else if("red1".equals(jrf.getName())){
                valor = Principal.opc.getRed1();
            }
            else if("red2".equals(jrf.getName())){
                valor = Principal.opc.getRed2();
            }
            else if("fecha".equals(jrf.getName())){
                 valor =  Funciones.dateAString(r.getFecha());
            }
            else if("valido".equals(jrf.getName())){
                 // A delivery note carries no validity date, so both validity fields print empty.
                 valor =  "";
            }
            else if("fechavalido".equals(jrf.getName())){
                 valor =  "";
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
            else if("telcel".equals(jrf.getName())){
                valor = cliente.getTelefono().toUpperCase();
            }
            else if("obs".equals(jrf.getName())){
                valor =  "Observaciones: " + Funciones.pMayus(r.getObs());
            }
            else if("num".equals(jrf.getName())){
                // Note code with a fixed "0001-" prefix ahead of the formatted number.
                valor = "0001-"+Funciones.formatearNumRecibo(Integer.toString(r.getCod()));
            }
            
       
            else if("fechaeventolabel".equals(jrf.getName())){
                 // The event date and place fields, with their labels, print only when the event
                 // place is non-empty; an empty place blanks all four.
                 if ( (r.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = "Fecha:";
                 else
                    valor = "";
            }
            else if("fechaevento".equals(jrf.getName())){
                 if ( (r.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = Funciones.dateAString(r.getFechaEvento());
                 else
                    valor = "";
            }
            else if("lugareventolabel".equals(jrf.getName())){
                  if ( (r.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = "Lugar:";
                  else
                    valor = "";
            }
            else if("lugarevento".equals(jrf.getName())){
                  if ( (r.getLugarEvento().equalsIgnoreCase(""))!=true)
                    valor = r.getLugarEvento();
                    else
                    valor = "";
            }
        
           
            else if("cantidad".equals(jrf.getName())){
                // While the program is not activated, "DEMO" is printed instead of quantities.
                if (Principal.activado==true){
                    // Rounded to 2 decimals, so 5.0 prints as "5" and 2.5 stays "2.5"; unlike
                    // quotes, no setting controls this.
                    String cant = Double.toString(Funciones.formatearDecimales(items.get(indiceItem).getCant(),2));
                    // Solo se quita un ".0" final (cantidades enteras)
                    valor = cant.endsWith(".0") ? cant.substring(0, cant.length()-2) : cant;
                }
                else
                    valor = "DEMO";
            }
            else if("descripcion".equals(jrf.getName())){
                if(Principal.activado==true){
                    // With the code hidden, the second piece of the uppercase detail split on "] "
                    // is printed, so "[B7] caja" gives "CAJA". A detail with no "] " throws on
                    // arr[1] and falls back to the whole uppercase text.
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
               // With the hide-amounts setting at 1, unit price, line total and total all print
               // "-"; ReportePDF also picks a template variant without amounts in that case.
               if (Principal.opc.getOcultarImportesRemito()==1)
                    valor = "-";
                else
                    valor = "$"+Funciones.douToStrReportes(Funciones.formatearDecimales(items.get(indiceItem).getImporte(),2));
            }
            else if("importe".equals(jrf.getName())){
               // Line total uses the item's total amount, rounded to 2 decimals with a "$" prefix,
               // unless amounts are hidden.
               if (Principal.opc.getOcultarImportesRemito()==1)
                    valor = "-";
               else
                valor = "$"+Funciones.douToStrReportes(Funciones.formatearDecimales(items.get(indiceItem).getImporteTotal(),2));
            }
            else if("total".equals(jrf.getName())){
               // The total is read from the note rather than summed from the rows, and is shown
               // with "$" and 2 decimals unless amounts are hidden.
               if (Principal.opc.getOcultarImportesRemito()==1)
                    valor = "-";
               else  
               valor = "$"+Funciones.douToStrReportes(Funciones.formatearDecimales(r.getTotalItems(),2));
            } 

        // Este valor será el que se asigne al rellenar los datos del reporte
        // para el campo <code>jrf</code> (El campo del reporte que se está
        // llenando)
        return valor;
        }
    }
