/*
 * Fills the first sheet of the spreadsheet template modr.xls with company, document and customer
 * data plus up to twelve item lines, then saves it as comprobante.xls and opens it with the
 * desktop's default application. Both static methods follow the same path: open the template
 * stream, build a POI Workbook from it, write values into fixed cells, write the file and open it.
 * Company fields come from the shared static Principal.opc and document fields from the
 * DatosComprobante argument. Of the two methods, only rellenarXls writes the validity date. Load
 * errors are shown in a dialog and end the method early; save or open errors are shown in a dialog
 * after the fact.
 */
package reportes;

import controlador.Funciones;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import modelo.DatosComprobante;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import vista.Principal;

/**
 * Holds only static methods and no fields, and each call reads the template anew, so nothing
 * carries over between calls except the output file on disk.
 */
public class TestExcel {
    /**
     *Metodo rellenarXls genera una factura en excel 
     * @param d el parametro d contiene los campos a sustituir en la plantilla
     * todos estos campos se recuperan de un objeto de tipo datoscomprobante
     */
    public static void rellenarXls(DatosComprobante d) {

        // Assigned only after the workbook has been written, and then handed to Desktop to open.
        File xlsfile=null;
        //se carga la plantilla xls
        InputStream inp = null;
        try {
            // A relative path, resolved against the process working directory, so the template
            // must sit there when the program runs.
            inp = new FileInputStream("modr.xls");
        } catch (FileNotFoundException ex) {
            // A missing template is both logged and shown to the user; inp stays null and the
            // check below ends the method.
            Logger.getLogger(TestExcel.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null,
                    ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        // Guards every later step, since without a stream there is nothing to parse.
        if (inp == null) {
            return;
        }
        
        //Se carga objeto workbook, uitilizo un try porque la plantilla puede estar mala o no existir
        Workbook wb = null;
        try {
            // WorkbookFactory inspects the stream content to choose the format-specific workbook
            // implementation, so the cell code below works through the common Workbook, Sheet, Row
            // and Cell interfaces.
            wb = WorkbookFactory.create(inp);
        } catch (IOException ex) {
            // A corrupt or unreadable template lands here; the dialog shows the message and wb
            // stays null.
            JOptionPane.showMessageDialog(null,
                    ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        } catch (EncryptedDocumentException ex) {
            // A password-protected template cannot be opened without a password, so it is reported
            // the same way and wb stays null.
            JOptionPane.showMessageDialog(null,
                    ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        // POI closes the stream when it reads a workbook, but not when it refuses the file.
        try {
            inp.close();
        } catch (IOException ex) {
            Logger.getLogger(TestExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Returning here means no output file is written, and any earlier comprobante.xls is left
        // as it was.
        if (wb == null) {
            return;
        }
        //capturamos la hoja 1 a trabajar
        Sheet sheet = wb.getSheetAt(0);

        // Only console output, but it dereferences Principal.opc and its company name, so
        // Principal.opc must be set before this method runs or a NullPointerException stops it
        // before any cell is written.
        System.out.println(Principal.opc.getEmpresa().toUpperCase());

        //vamos informando los ccampos en sus celdas para ello, primeros tomamos el nro de fila y luego el de columna.
        Row row = sheet.getRow(1);
        // Indexes are zero-based, so getRow(1).getCell(1) is cell B2 in the spreadsheet. Each
        // target row and cell must already exist in the template, because getRow and getCell
        // return null for undefined ones and the following setCellValue would then throw.
        Cell cell = row.getCell(1);
        cell.setCellValue(Principal.opc.getEmpresa().toUpperCase()); //NOMBRE EMPRESA
        

        row = sheet.getRow(6);//Direccion empresa
        cell = row.getCell(1);
        // The company address and phone come from the same shared Principal.opc object, so they
        // reflect whatever was loaded there at the moment of the call.
        cell.setCellValue(Funciones.capitalize(Principal.opc.getDireccion()));
        

        row = sheet.getRow(9);//Telefono empresa
        cell = row.getCell(1);
        cell.setCellValue(Funciones.capitalize(Principal.opc.getTelefono()));

        //DATOS DE LA FACTURA
        row = sheet.getRow(3);//Tipo comprobante
        // Column 23 is spreadsheet column X; the header block X4, X7, X9 and X11 receives type,
        // number, date and validity.
        cell = row.getCell(23);
        // getTipo must not return null, because toUpperCase is called on it directly.
        cell.setCellValue(d.getTipo().toUpperCase()); //TIPO COMPROBANTE

        row = sheet.getRow(6);//Numero comprobante
        cell = row.getCell(23);
        // Written without Funciones.capitalize, so the cell receives the value exactly as
        // getNumero returns it.
        cell.setCellValue(d.getNumero());

        row = sheet.getRow(8);//Fecha comprobante
        cell = row.getCell(23);
        // The label is concatenated in front, so the cell holds a string such as "Fecha: "
        // followed by the date's string form, not a spreadsheet date value.
        cell.setCellValue("Fecha: "+d.getFecha());

        row = sheet.getRow(10);//Valido hasta
        cell = row.getCell(23);
        // Only this method fills X11; rellenarXlsRemito skips it, so there the template content
        // stays.
        cell.setCellValue("V. Hasta: "+d.getValido());
        
        
        //SE CARGAN LOS DATOS DEL CLIENTE    
        row = sheet.getRow(13);//Nombre Cliente
        // The customer block spans spreadsheet rows 14 to 18: name in Q14, address in H15, cross
        // streets in J16, locality in H17 and phone in H18.
        cell = row.getCell(16);
        cell.setCellValue(Funciones.capitalize(d.getNombre()));
        
        row = sheet.getRow(14);//direccion
        cell = row.getCell(7);
        cell.setCellValue(Funciones.capitalize(d.getDireccion()));
        
        row = sheet.getRow(15);//entre calles
        cell = row.getCell(9);
        cell.setCellValue(Funciones.capitalize(d.getEcalles()));
        
        row = sheet.getRow(16);//localidad
        cell = row.getCell(7);
        cell.setCellValue(Funciones.capitalize(d.getLocalidad()));
        
        row = sheet.getRow(17);//Telefono
        cell = row.getCell(7);
        cell.setCellValue(Funciones.capitalize(d.getTelefono()));
        
        //SE CARGAN LOS PRODUCTOS PRIMERO EL CAMPO CANTIDAD LUEGO EL DETALLE DEL PRODUCTO
         //PRODUCTO 1
        row = sheet.getRow(21);//cantidad
        // Item lines occupy rows 21 to 32, which are twelve lines on spreadsheet rows 22 to 33.
        // Each line writes quantity to column B (index 1), detail to E (4), unit price to AG (32)
        // and amount to AK (36); for example, item 1 goes to B22, E22, AG22 and AK22.
        cell = row.getCell(1);
        // The quantity is passed straight through, while the text fields around it go through
        // Funciones.capitalize first.
        cell.setCellValue(d.getCant1());
        
        // Fetching row 21 again returns the same Row object as above; each field simply restates
        // its row before picking the column.
        row = sheet.getRow(21);//detalle del producto o servicio
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle1()));
        
        row = sheet.getRow(21);//precio unitario
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit1()));
        
        row = sheet.getRow(21);//monto
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto1()));
        
        //PRODUCTO 2
        row = sheet.getRow(22);
        // Item 2 follows the same four-column pattern one spreadsheet row lower, in B23, E23, AG23
        // and AK23.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant2());
        
        row = sheet.getRow(22);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle2()));
        
        row = sheet.getRow(22);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit2()));
        
        row = sheet.getRow(22);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto2()));
        
        //PRODUCTO 3
        row = sheet.getRow(23);
        // Item 3 lands on spreadsheet row 24.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant3());
        
        row = sheet.getRow(23);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle3()));
        
        row = sheet.getRow(23);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit3()));
        
        row = sheet.getRow(23);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto3()));
        
        //PRODUCTO 4
        row = sheet.getRow(24);
        // Item 4 lands on spreadsheet row 25.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant4());
        
        row = sheet.getRow(24);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle4()));
        
        row = sheet.getRow(24);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit4()));
        
        row = sheet.getRow(24);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto4()));
        
        //PRODUCTO 5
        row = sheet.getRow(25);
        // Item 5 lands on spreadsheet row 26.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant5());
        
        row = sheet.getRow(25);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle5()));
        
        row = sheet.getRow(25);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit5()));
        
        row = sheet.getRow(25);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto5()));
        
        //PRODUCTO 6
        row = sheet.getRow(26);
        // Item 6 lands on spreadsheet row 27.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant6());
        
        row = sheet.getRow(26);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle6()));
        
        row = sheet.getRow(26);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit6()));
        
        row = sheet.getRow(26);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto6()));
        
        //PRODUCTO 7
        row = sheet.getRow(27);
        // Item 7 lands on spreadsheet row 28.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant7());
        
        row = sheet.getRow(27);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle7()));
        
        row = sheet.getRow(27);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit7()));
        
        row = sheet.getRow(27);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto7()));
        
        //PRODUCTO 8
        row = sheet.getRow(28);
        // Item 8 lands on spreadsheet row 29.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant8());
        
        row = sheet.getRow(28);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle8()));
        
        row = sheet.getRow(28);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit8()));
        
        row = sheet.getRow(28);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto8()));
        
        //PRODUCTO 9
        row = sheet.getRow(29);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant9());
        
        row = sheet.getRow(29);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle9()));
        
        row = sheet.getRow(29);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit9()));
        
        row = sheet.getRow(29);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto9()));
        
        //PRODUCTO 10
        row = sheet.getRow(30);
        // Item 10 sets the unit price before quantity and detail. Each write targets its own cell,
        // so the order of these four writes does not change the result.
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit10()));
        
        row = sheet.getRow(30);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant10());
        
        row = sheet.getRow(30);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle10()));
        
        
        row = sheet.getRow(30);
        cell = row.getCell(36);
        // The amount for item 10 goes back to column AK, at AK31.
        cell.setCellValue(Funciones.capitalize(d.getMonto10()));
        
        //PRODUCTO 11
        row = sheet.getRow(31);
        // Item 11 lands on spreadsheet row 32.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant11());
        
        row = sheet.getRow(31);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle11()));
        
        row = sheet.getRow(31);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit11()));
        
        row = sheet.getRow(31);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto11()));
        
        //PRODUCTO 12
        row = sheet.getRow(32);
        // Item 12, on spreadsheet row 33, is the last line; this layout has no cells for a
        // thirteenth item.
        cell = row.getCell(1);
        cell.setCellValue(d.getCant12());
        
        row = sheet.getRow(32);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle12()));
        
        row = sheet.getRow(32);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit12()));
        
        row = sheet.getRow(32);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto12()));
        
        
        /////////////////// TOTAL////////
        row = sheet.getRow(39);
        // The total goes to AH40 as text with a "$" prefix, so the spreadsheet stores a string
        // there, not a number it could calculate with.
        cell = row.getCell(33);
        cell.setCellValue("$" + Funciones.capitalize(d.getTotal()));
        
        //Pie de tabla 
        //Observaciones
        row = sheet.getRow(41);
        cell = row.getCell(1);
        // The observations in B42 go through Funciones.pMayus instead of capitalize.
        cell.setCellValue(Funciones.pMayus(d.getObs()));
        
        
        
        //GENERA EL ARCHIVO XLS Y LO ABRE CON LA APLICACION PREDETERMINADA
      
        try
        {
            // Try-with-resources closes the output stream when the block ends. The name is
            // relative to the working directory, and an existing comprobante.xls is overwritten.
            try (FileOutputStream fileOut = new FileOutputStream("comprobante.xls")) {
                // Writes the whole in-memory workbook, which is the template plus every value set
                // above; modr.xls was only read through its input stream.
                wb.write(fileOut);
                wb.close();
                xlsfile=new File("comprobante.xls");
                // Desktop.getDesktop throws when the platform has no desktop support, and open
                // throws when the file cannot be opened; both cases end in the catch below.
                Desktop.getDesktop ().open (xlsfile);
            }
        
         } catch (Exception e)
         {
             // Any failure while writing or opening is reported with its message, and the file may
             // already be on disk when only the opening failed.
             JOptionPane.showMessageDialog(null,
                    e.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
             // Also marks the failure on the console, without the exception detail.
             System.out.println("ERROR");
         }
   }
    
    
    
      /**
       * Same template, same cells and same output file as rellenarXls, except that the validity
       * cell X11 is not written and keeps the template's content. The same preconditions apply:
       * Principal.opc must be set, the template must define every target row and cell, and getTipo
       * must not be null.
       */
      public static void rellenarXlsRemito(DatosComprobante d) {
        
        //se carga la plantilla xls
        InputStream inp = null;
        try {
            // Reads the same modr.xls template as rellenarXls, from the working directory.
            inp = new FileInputStream("modr.xls");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(TestExcel.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null,
                    ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        // With no template stream the method stops before touching any workbook or output file.
        if (inp == null) {
            return;
        }
        
        //Se carga objeto workbook, uitilizo un try porque la plantilla puede estar mala o no existir
        Workbook wb = null;
        try {
            // Parse failures leave wb null, which the check below turns into an early return.
            wb = WorkbookFactory.create(inp);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null,
                    ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        } catch (EncryptedDocumentException ex) {
            JOptionPane.showMessageDialog(null,
                    ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        // POI closes the stream when it reads a workbook, but not when it refuses the file.
        try {
            inp.close();
        } catch (IOException ex) {
            Logger.getLogger(TestExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (wb == null) {
            return;
        }
        //capturamos la hoja 1 a trabajar
        Sheet sheet = wb.getSheetAt(0);

        // Dereferences Principal.opc before any cell is written, so a missing company setting
        // stops the method here.
        System.out.println(Principal.opc.getEmpresa().toUpperCase());

        //vamos informando los ccampos en sus celdas para ello, primeros tomamos el nro de fila y luego el de columna.
        Row row = sheet.getRow(1);
        Cell cell = row.getCell(1);
        cell.setCellValue(Principal.opc.getEmpresa().toUpperCase()); //NOMBRE EMPRESA
        

        row = sheet.getRow(6);//Direccion empresa
        cell = row.getCell(1);
        cell.setCellValue(Funciones.capitalize(Principal.opc.getDireccion()));
        

        row = sheet.getRow(9);//Telefono empresa
        cell = row.getCell(1);
        cell.setCellValue(Funciones.capitalize(Principal.opc.getTelefono()));

        //DATOS DEL REMITO
        row = sheet.getRow(3);//Tipo comprobante
        cell = row.getCell(23);
        // Fills the same header cells X4, X7 and X9 as rellenarXls.
        cell.setCellValue(d.getTipo().toUpperCase()); //TIPO COMPROBANTE

        row = sheet.getRow(6);//Numero comprobante
        cell = row.getCell(23);
        cell.setCellValue(d.getNumero());

        row = sheet.getRow(8);//Fecha comprobante
        cell = row.getCell(23);
        // In this variant the header stops at the date.
        cell.setCellValue("Fecha: "+d.getFecha());

        
        
        
        //SE CARGAN LOS DATOS DEL CLIENTE
        row = sheet.getRow(13);//Nombre Cliente
        cell = row.getCell(16);
        // The customer block matches rellenarXls cell for cell, Q14 through H18.
        cell.setCellValue(Funciones.capitalize(d.getNombre()));
        
        row = sheet.getRow(14);//direccion
        cell = row.getCell(7);
        cell.setCellValue(Funciones.capitalize(d.getDireccion()));
        
        row = sheet.getRow(15);//entre calles
        cell = row.getCell(9);
        cell.setCellValue(Funciones.capitalize(d.getEcalles()));
        
        row = sheet.getRow(16);//localidad
        cell = row.getCell(7);
        cell.setCellValue(Funciones.capitalize(d.getLocalidad()));
        
        row = sheet.getRow(17);//Telefono
        cell = row.getCell(7);
        cell.setCellValue(Funciones.capitalize(d.getTelefono()));
        
        //SE CARGAN LOS PRODUCTOS PRIMERO EL CAMPO CANTIDAD LUEGO EL DETALLE DEL PRODUCTO
         //PRODUCTO 1
        row = sheet.getRow(21);//cantidad
        cell = row.getCell(1);
        // Item lines use the same twelve rows and the same columns B, E, AG and AK as in
        // rellenarXls.
        cell.setCellValue(d.getCant1());
        
        row = sheet.getRow(21);//detalle del producto o servicio
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle1()));
        
        row = sheet.getRow(21);//precio unitario
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit1()));
        
        row = sheet.getRow(21);//monto
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto1()));
        
        //PRODUCTO 2
        row = sheet.getRow(22);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant2());
        
        row = sheet.getRow(22);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle2()));
        
        row = sheet.getRow(22);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit2()));
        
        row = sheet.getRow(22);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto2()));
        
        //PRODUCTO 3
        row = sheet.getRow(23);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant3());
        
        row = sheet.getRow(23);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle3()));
        
        row = sheet.getRow(23);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit3()));
        
        row = sheet.getRow(23);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto3()));
        
        //PRODUCTO 4
        row = sheet.getRow(24);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant4());
        
        row = sheet.getRow(24);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle4()));
        
        row = sheet.getRow(24);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit4()));
        
        row = sheet.getRow(24);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto4()));
        
        //PRODUCTO 5
        row = sheet.getRow(25);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant5());
        
        row = sheet.getRow(25);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle5()));
        
        row = sheet.getRow(25);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit5()));
        
        row = sheet.getRow(25);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto5()));
        
        //PRODUCTO 6
        row = sheet.getRow(26);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant6());
        
        row = sheet.getRow(26);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle6()));
        
        row = sheet.getRow(26);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit6()));
        
        row = sheet.getRow(26);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto6()));
        
        //PRODUCTO 7
        row = sheet.getRow(27);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant7());
        
        row = sheet.getRow(27);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle7()));
        
        row = sheet.getRow(27);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit7()));
        
        row = sheet.getRow(27);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto7()));
        
        //PRODUCTO 8
        row = sheet.getRow(28);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant8());
        
        row = sheet.getRow(28);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle8()));
        
        row = sheet.getRow(28);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit8()));
        
        row = sheet.getRow(28);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto8()));
        
        //PRODUCTO 9
        row = sheet.getRow(29);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant9());
        
        row = sheet.getRow(29);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle9()));
        
        row = sheet.getRow(29);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit9()));
        
        row = sheet.getRow(29);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto9()));
        
        //PRODUCTO 10
        row = sheet.getRow(30);
        // Unit price first for item 10, as in rellenarXls; since the cells are independent, the
        // order does not matter.
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit10()));
        
        row = sheet.getRow(30);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant10());
        
        row = sheet.getRow(30);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle10()));
        
        
        row = sheet.getRow(30);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto10()));
        
        //PRODUCTO 11
        row = sheet.getRow(31);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant11());
        
        row = sheet.getRow(31);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle11()));
        
        row = sheet.getRow(31);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit11()));
        
        row = sheet.getRow(31);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto11()));
        
        //PRODUCTO 12
        row = sheet.getRow(32);
        cell = row.getCell(1);
        cell.setCellValue(d.getCant12());
        
        row = sheet.getRow(32);
        cell = row.getCell(4);
        cell.setCellValue(Funciones.capitalize(d.getDetalle12()));
        
        row = sheet.getRow(32);
        cell = row.getCell(32);
        cell.setCellValue(Funciones.capitalize(d.getUnit12()));
        
        row = sheet.getRow(32);
        cell = row.getCell(36);
        cell.setCellValue(Funciones.capitalize(d.getMonto12()));
        
        
        /////////////////// TOTAL////////
        row = sheet.getRow(39);
        cell = row.getCell(33);
        // The total is again written as "$"-prefixed text in AH40.
        cell.setCellValue("$" + Funciones.capitalize(d.getTotal()));
        
        //Pie de tabla 
        //Observaciones
        row = sheet.getRow(41);
        cell = row.getCell(1);
        // The observations again go through Funciones.pMayus into B42.
        cell.setCellValue(Funciones.pMayus(d.getObs()));
        
        
        
        //GENERA EL ARCHIVO XLS Y LO ABRE CON LA APLICACION PREDETERMINADA
        File archivoXLS;
        // Writes to the same comprobante.xls as rellenarXls, so running either method replaces the
        // output of the other.
        try (FileOutputStream fileOut = new FileOutputStream("comprobante.xls")) {
            wb.write(fileOut);
            wb.close();
            archivoXLS=new File("comprobante.xls");
            // Opens the written file with the platform's default application for its type.
            Desktop.getDesktop().open(archivoXLS);
        }
        catch (Exception e)
        {
            // Write and open failures are reported in a dialog; the method returns normally either
            // way.
            JOptionPane.showMessageDialog(null,
                    e.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
            System.out.println("ERROR");
        }
        
   }
    
}
