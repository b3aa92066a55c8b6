/*
 * Builds and shows the quote and delivery-note reports. Each method wraps its document in a fresh
 * data source, picks a JRXML template file from the working directory according to the shared
 * settings, loads and compiles it on every call, fills it without parameters and opens it in a
 * viewer window. Template choice depends on page size ("half", or full A4 for anything else) and
 * on model (1, or the mod2 variant for any other value). Delivery notes also switch to a variant
 * without amounts when the settings hide them. Jasper errors are reported in a dialog.
 */
package reportes;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import modelo.Presupuesto;
import modelo.Remito;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

import vista.Principal;

public class ReportePDF {
    
    
    
    /**
     * Método que genera el reporte del presupuesto
     */
    public static void generaPresupuestoPDF(Presupuesto p){
        // Un objeto para leer el archivo (el reporte).
        // Es muy parecido a la forma de leer un archivo en Java.    
        InputStream inputStream=null;
        // Objeto de Jasper que nos permitirá visualizar y
        // manipular el reporte.
        JasperPrint jasperPrint = null;
        // A new source is built per call because its row cursor only moves forward and would have
        // no rows left for a second fill.
        PresupuestoDS datasource=new PresupuestoDS();
        // Must be set before filling so that the items and the client are in place.
        datasource.setPresupuesto(p);
	     try{
                 // Size "half" selects a half-A4 template; any other value selects full A4.
                 if (Principal.opc.getTamanio().equals("half")){
                     // Model 1 uses the base template, and every other value uses the mod2 one.
                     if(Principal.opc.getModeloComprobante()==1)
                        inputStream = new FileInputStream("reporteReciboHalfA4.jrxml");
                     else
                         inputStream = new FileInputStream("reporteReciboHalfA4_mod2.jrxml");
                 }
                 else {
                    if(Principal.opc.getModeloComprobante()==1)
                        inputStream = new FileInputStream("reporteReciboFullA4.jrxml");
                    else
                         inputStream = new FileInputStream("reporteReciboFullA4_mod2.jrxml");
                 }
                     
        } 
        catch (FileNotFoundException ex){
            // A missing template is logged and shown in a dialog, and no report is built.
            Logger.getLogger(ReportePDF.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null,"Error al cargar fichero jrml jasper report "+ex.getMessage());
            return;
        }
       	  // Loading, compiling and filling all raise JRException, which the single catch below
       	  // reports to the user.
       	  try{
            // Objeto que representa nuestro resporte y que usaremos
            // para asignarle el origen de datos y visualizarlo.
            JasperDesign jasperDesign = JRXmlLoader.load(inputStream);
            // The template is compiled from the XML on each call, so edits to the file take effect
            // without rebuilding the program.
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
            // Sin mapa de parámetros
            jasperPrint = JasperFillManager.fillReport(jasperReport, null, datasource);
            // Creamos un visualizador  de Jasper para el reporte
            // que hemos generado. El 'false' le indica a Jasper
            // que no debe finalizar la ejecución del programa
            // cuando el usuario cierre la ventana del reporte.
            JasperViewer jv = new JasperViewer(jasperPrint, false);
            // Title of the viewer window.
            jv.setTitle("Presupuesto");
            // Le decimos al JasperViewer que se muestre.
            jv.setVisible(true);
        } 
        catch (JRException e){
            // Si algo malo pasa y no se pudo generar el reporte
            // se saca un mensaje y se dice cual fue el error.
            JOptionPane.showMessageDialog(null,"Error al cargar fichero jrml jasper report "+e.getMessage());
        }
        finally{
            // The template stream is closed whether or not the report could be built.
            try{
                inputStream.close();
            }catch (IOException ex){
                Logger.getLogger(ReportePDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }
    
    
    
    
    
    
    
    
     /**
     * Método que genera el reporte del remito
     */
    public static void generaRemitoPDF(Remito r){
        // Un objeto para leer el archivo (el reporte).
        // Es muy parecido a la forma de leer un archivo en Java.    
        InputStream inputStream=null;
        // Objeto de Jasper que nos permitirá visualizar y
        // manipular el reporte.
        JasperPrint jasperPrint = null;
        // Fresh source per call, for the same reason: its cursor only moves forward.
        RemitoDS datasource=new RemitoDS();
        // Loads the note's items and resolves its client before the fill.
        datasource.setRemito(r);
	    try{
                // The half-A4 branch, then hidden amounts, then model, together decide which of
                // four files is opened.
                if (Principal.opc.getTamanio().equals("half")){
                     // With amounts hidden, the _sinimportes variant of the chosen size and model
                     // is used; RemitoDS also prints "-" for amounts in this case.
                     if(Principal.opc.getOcultarImportesRemito()==1){
                        if(Principal.opc.getModeloComprobante()==1)
                                inputStream = new FileInputStream("reporteReciboHalfA4_sinimportes.jrxml");
                            else
                                inputStream = new FileInputStream("reporteReciboHalfA4_mod2_sinimportes.jrxml");
                     }
                     else{
                         if(Principal.opc.getModeloComprobante()==1)
                            inputStream = new FileInputStream("reporteReciboHalfA4.jrxml");
                        else
                             inputStream = new FileInputStream("reporteReciboHalfA4_mod2.jrxml");
                     }
                 }
                 else {
                     // Same choice for full A4: hidden amounts first, then model 1 or mod2.
                     if(Principal.opc.getOcultarImportesRemito()==1){
                        if(Principal.opc.getModeloComprobante()==1)
                                inputStream = new FileInputStream("reporteReciboFullA4_sinimportes.jrxml");
                            else
                                inputStream = new FileInputStream("reporteReciboFullA4_mod2_sinimportes.jrxml");
                     }
                     else{
                         if(Principal.opc.getModeloComprobante()==1)
                            inputStream = new FileInputStream("reporteReciboFullA4.jrxml");
                        else
                             inputStream = new FileInputStream("reporteReciboFullA4_mod2.jrxml");
                     }
                     
                 }
        } 
        catch (FileNotFoundException ex){
            // Here a missing template is shown to the user in a dialog instead of being logged,
            // and no report is built.
            JOptionPane.showMessageDialog(null,"Error al cargar fichero jrml jasper report "+ex.getMessage());
            return;
        }
	try{
            // Objeto que representa nuestro resporte y que usaremos
            // para asignarle el origen de datos y visualizarlo.
            JasperDesign jasperDesign = JRXmlLoader.load(inputStream);
            // Compiling, filling and display follow the same steps as for quotes.
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
            // Sin mapa de parámetros
            jasperPrint = JasperFillManager.fillReport(jasperReport, null, datasource);
            // Creamos un visualizador  de Jasper para el reporte
            // que hemos generado. El 'false' le indica a Jasper
            // que no debe finalizar la ejecución del programa
            // cuando el usuario cierre la ventana del reporte.
            JasperViewer jv = new JasperViewer(jasperPrint, false);
            // Title of the viewer window.
            jv.setTitle("Remito");
            // Le decimos al JasperViewer que se muestre.
            jv.setVisible(true);
        } 
        catch (JRException e){
            // Si algo malo pasa y no se pudo generar el reporte
            // se saca un mensaje y se dice cual fue el error.
            JOptionPane.showMessageDialog(null,"Error al cargar fichero jrml jasper report "+e.getMessage());
        }
        finally{
            // The template stream is closed whether or not the report could be built.
            try{
                inputStream.close();
            }catch (IOException ex){
                Logger.getLogger(ReportePDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
    }
    
        
}
