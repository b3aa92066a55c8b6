/*
 * Checks that exporting the product list writes lista_productos.xls into the user's home folder,
 * with the description upper-cased and the product's two values in columns 3 and 4. The test
 * points user.home at a temporary folder so the file lands where it can be read. It expects a
 * HeadlessException from the step that opens the file, then restores the property and closes the
 * connection before reading the workbook.
 */
package syvebex;

import static org.junit.jupiter.api.Assertions.*;

import controlador.Conector;
import controlador.Prueba;

import java.awt.HeadlessException;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import modelo.Producto;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

class GenerarXLSTest {

    @Test
    void listadoDeProductosAExcel() throws Exception {
        Conector con = Prueba.baseNueva();
        Producto p = new Producto();
        p.setDescripcion("silla plegable");
        p.setValor1(1250.5);
        p.setValor2(900);
        con.guardarProducto(p);
        Path home = Files.createTempDirectory("home");
        String homeAnterior = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            //el archivo se escribe antes de pedir al escritorio que lo abra, lo que sin pantalla falla
            assertThrows(HeadlessException.class, () -> GenerarXLS.ListadoProductos(con.getProductos()));
        } finally {
            System.setProperty("user.home", homeAnterior);
            con.cerrar();
        }
        // The path is built from the temporary folder kept in home, not from user.home, which has
        // already been restored at this point.
        try (Workbook libro = WorkbookFactory.create(new FileInputStream(home.resolve("lista_productos.xls").toFile()))) {
            Sheet hoja = libro.getSheet("Listado de productos");
            assertEquals("DESCRIPCIÓN", hoja.getRow(0).getCell(1).getStringCellValue());
            assertEquals("SILLA PLEGABLE", hoja.getRow(1).getCell(1).getStringCellValue());
            assertEquals(900, hoja.getRow(1).getCell(3).getNumericCellValue());
            assertEquals(1250.5, hoja.getRow(1).getCell(4).getNumericCellValue());
        }
    }
}
