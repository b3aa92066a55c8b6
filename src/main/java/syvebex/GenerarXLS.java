/*
 * Exports a product list to an .xls workbook in the user's home folder and opens it with the
 * desktop's default program. ListadoProductos replaces any earlier file and builds one A4
 * landscape sheet with a bold header row and an autofilter. It fills one row per Producto with an
 * empty code, the upper-cased description, a stock of 0.0, the cost and valor1. It writes the
 * workbook through a FileOutputStream and closes it before asking Desktop to open the file.
 */
package syvebex;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import modelo.Producto;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

public class GenerarXLS {

    /**
     * Throws if the file cannot be created or written or the desktop cannot open it; an empty list
     * yields a sheet with only the header row.
     */
    public static void ListadoProductos(ArrayList<Producto> productos) throws Exception {

        //guardar localmente un archivo como listado de productos:
        int cantProductos = productos.size();
        
        //generar el path del nuevo archivo
        String rutaArchivo = System.getProperty("user.home") + "/lista_productos.xls";
        // The name is fixed, so each export overwrites the previous list.
        File archivoXLS = new File(rutaArchivo);

        //si existe, borrarlo
        if(archivoXLS.exists()) { 
            archivoXLS.delete(); 
        }
        //crearlo
        archivoXLS.createNewFile();

        //generar el libro:
        Workbook libro = new HSSFWorkbook();
        //generar página:
        Sheet hoja = libro.createSheet("Listado de productos");
        //fijar autofiltro
        hoja.setAutoFilter(CellRangeAddress.valueOf("A1:J1"));
        //fijar modo apaisado:
        hoja.getPrintSetup().setLandscape(true);
        //fijar A4:
        hoja.getPrintSetup().setPaperSize(PrintSetup.A4_PAPERSIZE);        
        
        //generar estilos
        //fuente Arial Bold
        Font font = hoja.getWorkbook().createFont();
        // The font and styles are created once and shared by the cells that use them, so the
        // workbook's style table does not grow with each cell.
        font.setFontName("Arial");
        font.setBold(true);
        //estilo
        final CellStyle style = hoja.getWorkbook().createCellStyle();
        style.setFont(font); 
        
        //estilo para renglones pares
        final CellStyle stylePar = hoja.getWorkbook().createCellStyle();
        stylePar.setFillBackgroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        stylePar.setFillPattern(FillPatternType.FINE_DOTS);
        
        
        //fijar ancho de algunas de las columnas:
        hoja.setColumnWidth(0, 3700);//codigo
        // Widths are in units of 1/256 of a character, so 7700 is about 30 characters for the
        // description.
        hoja.setColumnWidth(1, 7700);//descripcion
        hoja.setColumnWidth(2, 2700);//stock
        hoja.setColumnWidth(3, 4000);//costo
        hoja.setColumnWidth(4, 5500);//valor1
        hoja.setColumnWidth(5, 5500);
        hoja.setColumnWidth(6, 5500);
        hoja.setColumnWidth(7, 5500);
        hoja.setColumnWidth(8, 5500);
        hoja.setColumnWidth(9, 5500);
        // Widths are set for eleven columns, one more than the A1:J1 autofilter covers.
        hoja.setColumnWidth(10, 5500);

        // Row 0 holds the titles, so the loop runs size()+1 times; with 3 products, rows 0 to 3
        // are built and row 2 reads productos.get(1).
        for (int f = 0; f < cantProductos+1; f++) {

            //crear fila (renglon)
            Row fila = hoja.createRow(f);
            //crear cada celda (columnas)
            for (int c = 0; c < 13; c++) {
                //crear celda
                Cell celda = fila.createCell(c);
                //si es la primer fila, hay que ponerles los titulos de las columnas:
                if(f==0){
                    // Every one of the 13 header cells gets the bold style, though titles go only
                    // in columns 0 to 4.
                    celda.setCellStyle(style);
                    // Columns 5 to 12 are created but left blank in every row.
                    if(c==0){celda.setCellValue("CÓD. BARRAS");}
                    if(c==1){celda.setCellValue("DESCRIPCIÓN");}
                    if(c==2){celda.setCellValue("STOCK");}
                    if(c==3){celda.setCellValue("PRECIO COSTO");}
                    if(c==4){celda.setCellValue("PRECIO VENTA LISTA 1");}
                    
                } else {
                    //si no es la primera, cargar al celda el valor del producto:
                    Producto producto = productos.get(f-1);//para ajustar con primer fila de títulos
                    //aplicar los estilos
                    if(f%2==0){
                        celda.setCellStyle(stylePar);
                    }
                    //codigo
                    if(c==0){celda.setCellValue("");}
                    //descripcion
                    if(c==1){celda.setCellValue(producto.getDescripcion().toUpperCase());}
                    //stock
                    if(c==2){celda.setCellValue(0.0);}
                    //costo
                    if(c==3){celda.setCellValue(producto.getCosto());}
                    //valor1
                    if(c==4){celda.setCellValue(producto.getValor1());}
                    
                }
            }
        }//fin de la carga del arreglo

        // Written only after every row exists, and the stream is closed before Desktop opens the
        // file.
        //generar bloque para escribir en el archivo, cerrado al terminar aunque la escritura falle:
        try (FileOutputStream archivo = new FileOutputStream(archivoXLS)) {
            libro.write(archivo);
        }

        //abrir el archivo generado:
        Desktop.getDesktop().open(archivoXLS);
    }
    
}
