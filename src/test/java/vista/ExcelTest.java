/*
 * Fills the comprobante spreadsheet for a presupuesto and a remito, then reads back
 * comprobante.xls from the working directory to check the header, client, item and total cells.
 * Each test opens a fresh database and closes it before building the document. The tests compare
 * cells as strings, so amounts are expected already formatted with comma decimals and totals with
 * a leading $.
 */
package vista;

import static controlador.Prueba.comprobante;
import static controlador.Prueba.item;
import static org.junit.jupiter.api.Assertions.*;

import controlador.Prueba;

import java.awt.HeadlessException;
import java.io.FileInputStream;

import modelo.Presupuesto;
import modelo.Remito;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

import reportes.TestExcel;

//TestExcel guarda comprobante.xls y luego pide al escritorio que lo abra, lo que sin pantalla falla
class ExcelTest {

    /**
     * POI's getRow returns null for an undefined row, so a missing row fails here with a
     * NullPointerException, and a non-text cell makes getStringCellValue throw.
     */
    static String celda(Sheet hoja, int fila, int columna) {
        return hoja.getRow(fila).getCell(columna).getStringCellValue();
    }

    /**
     * The relative name resolves against the JVM working directory, where the export leaves the
     * file; callers close the workbook through try-with-resources.
     */
    static Workbook comprobanteXls() throws Exception {
        return WorkbookFactory.create(new FileInputStream("comprobante.xls"));
    }

    @Test
    void presupuestoAExcelConDoceItems() throws Exception {
        Prueba.baseNueva().cerrar();
        Presupuesto p = comprobante(new Presupuesto());
        p.setCod(7);
        // Item i has quantity i and unit value 10, so the amounts run from 10 to 120 and the total
        // is 10 × 78 = 780, which is checked as "$780,00" further down.
        for (int i = 1; i <= 12; i++) p.getItems().add(item("articulo " + i, i, 10));
        assertThrows(HeadlessException.class, () -> TestExcel.rellenarXls(Principal.datosComprobante(p)));
        try (Workbook wb = comprobanteXls()) {
            Sheet hoja = wb.getSheetAt(0);
            assertEquals("MI EMPRESA", celda(hoja, 1, 1));
            assertEquals("PRESUPUESTO", celda(hoja, 3, 23));
            // Code 7 is expected as a four-digit prefix and an eight-digit zero-padded number.
            assertEquals("0001-00000007", celda(hoja, 6, 23));
            assertEquals("Fecha: 10/03/2026", celda(hoja, 8, 23));
            assertEquals("V. Hasta: 25/03/2026", celda(hoja, 10, 23));
            assertEquals("Ana Gomez", celda(hoja, 13, 16));
            assertEquals("San Martin 10", celda(hoja, 14, 7));
            assertEquals("Moron", celda(hoja, 16, 7));
            for (int i = 1; i <= 12; i++) {
                // The items start at row 21, so item 12 sits on row 32; the detail is expected
                // capitalised, so "articulo 1" reads "Articulo 1".
                int fila = 20 + i;
                assertEquals(Integer.toString(i), celda(hoja, fila, 1), "cantidad " + i);
                assertEquals("Articulo " + i, celda(hoja, fila, 4), "detalle " + i);
                assertEquals("10,00", celda(hoja, fila, 32), "unitario " + i);
                assertEquals(i * 10 + ",00", celda(hoja, fila, 36), "monto " + i);
            }
            assertEquals("$780,00", celda(hoja, 39, 33));
            assertEquals("Entregar por la tarde", celda(hoja, 41, 1));
        }
    }

    @Test
    void remitoAExcel() throws Exception {
        Prueba.baseNueva().cerrar();
        // The custom title is set on the shared options, and the remito header shows it
        // upper-cased at row 3, column 23.
        Principal.opc.setTitPers("nota de entrega");
        // Caja at 3 × 20 = 60 plus flete at 1 × 5 = 5 gives the expected total of $65,00.
        Remito r = comprobante(new Remito(), item("caja", 3, 20), item("flete", 1, 5));
        r.setCod(3);
        assertThrows(HeadlessException.class, () -> TestExcel.rellenarXlsRemito(Principal.datosComprobante(r)));
        try (Workbook wb = comprobanteXls()) {
            Sheet hoja = wb.getSheetAt(0);
            assertEquals("NOTA DE ENTREGA", celda(hoja, 3, 23));
            assertEquals("0001-00000003", celda(hoja, 6, 23));
            assertEquals("Caja", celda(hoja, 21, 4));
            assertEquals("60,00", celda(hoja, 21, 36));
            assertEquals("Flete", celda(hoja, 22, 4));
            assertEquals("$65,00", celda(hoja, 39, 33));
        }
    }
}
