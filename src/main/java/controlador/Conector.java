/*
 * Keeps one SQLite connection to base.db and moves data between the clientes, productos,
 * presupuestos, remitos and opciones tables and the model objects of the same names. conectar must
 * run before any other method, because every query goes through the shared conexion field, and
 * cerrar releases that connection. Apart from conectar, which ends the program on failure, the
 * methods catch SQLException themselves and mostly show an error dialog, so a caller gets no
 * exception, only a partial list, a partly filled object or no change. Dates, item lists and
 * decimals are stored as text through Funciones and converted back on read.
 * existeColumnaOcultarDecimales and crearColumnas105 together detect and rebuild the older layout
 * of the opciones table.
 */
package controlador;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

import modelo.Cliente;
import modelo.Opciones;
import modelo.Presupuesto;
import modelo.Producto;
import modelo.Remito;

public class Conector {

	/**
	 * Relative path, so the SQLite JDBC driver resolves base.db against the process working
	 * directory, not against the location of the program.
	 */
	String url="base.db";
	/**
	 * Stays null until conectar runs; calling any data method first throws NullPointerException,
	 * which none of the SQLException handlers catch.
	 */
	Connection conexion;

	public void conectar(){
		try {
			// The jdbc:sqlite: prefix selects the SQLite driver, and the rest of the URL is the
			// database file path.
			conexion=DriverManager.getConnection("jdbc:sqlite:"+url);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al conectar con la BD, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
			// Exit status 0 is used even on this failure, so a launcher checking the exit code
			// cannot tell it from a normal exit.
			System.exit(0);
		}
	}
	
	/**
	 * After this call the connection is closed, and any later data method fails with SQLException,
	 * which that method reports in its own dialog.
	 */
	public void cerrar(){
		try {
			conexion.close();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al cerrar conexión con la BD, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Empties the table and then removes its sqlite_sequence row, so the AUTOINCREMENT cod starts
	 * again at 1 on the next insert.
	 */
	public void borrarClientes(){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from clientes");
			// If this delete fails, the sequence reset and the success dialog are skipped, because
			// control jumps straight to the catch.
			st.execute();
			st.close();
			st=conexion.prepareStatement("delete from sqlite_sequence where name='clientes'");
			st.execute();
			st.close();
			JOptionPane.showMessageDialog(null, "Clientes borrados correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al borrar clientes, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Same two steps as borrarClientes: delete every product row, then drop the sequence row so
	 * new products are numbered from 1 again.
	 */
	public void borrarProductos(){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from productos");
			st.execute();
			st=conexion.prepareStatement("delete from sqlite_sequence where name='productos'");
			st.execute();
			JOptionPane.showMessageDialog(null, "Productos borrados correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al borrar productos, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Clears every presupuesto and its sequence row. Afterwards setStartPresupuestos has no row to
	 * update until a new presupuesto has been inserted.
	 */
	public void borrarPresupuestos(){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from presupuestos");
			st.execute();
			st=conexion.prepareStatement("delete from sqlite_sequence where name='presupuestos'");
			st.execute();
			JOptionPane.showMessageDialog(null, "Presupuestos borrados correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al borrar presupuestos, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Clears every remito and its sequence row. As with presupuestos, setStartRemitos has no
	 * effect until the next insert recreates the row.
	 */
	public void borrarRemitos(){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from remitos");
			st.execute();
			st=conexion.prepareStatement("delete from sqlite_sequence where name='remitos'");
			st.execute();
			JOptionPane.showMessageDialog(null, "Remitos borrados correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al borrar remitos, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}

        /**
         * Drops the copy table that crearColumnas105 creates and normally drops itself. The copy
         * only remains when that method stops between those two steps. Any error, including the
         * table not existing, is ignored silently.
         */
        public void dropTempTable(){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("DROP TABLE sqlitestudio_temp_table");
			st.execute();
		} catch (SQLException ex) {}
        }
	
  
        /**
         * Asks the JDBC metadata for a column named ocultar_decimales in table opciones and
         * returns true when at least one row matches. This tells the old layout from the rebuilt
         * one without reading data. On error it shows a dialog and returns false.
         */
        public boolean existeColumnaOcultarDecimales(){
            boolean existe = false;
	    DatabaseMetaData md;
            try {
                md = conexion.getMetaData();
		ResultSet rs = md.getColumns(null, null, "opciones", "ocultar_decimales");
		if (rs.next()) {
		    existe = true;
		}
		rs.close();
            } catch (SQLException ex) {
	        JOptionPane.showMessageDialog(null, "Error al chequear columna ocultar_decimales."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
            }
            return existe;
        }

        //Recrea la tabla opciones con las columnas nuevas, conservando los datos existentes.
        public void crearColumnas105(){
                // Each statement runs on its own under the connection's default auto-commit. If a
                // step fails, the earlier steps stay applied and the later ones are skipped,
                // including dropping the copy and switching foreign keys back on.
                PreparedStatement st = null;
                try {
                        // Turns off foreign key enforcement while opciones is dropped and
                        // recreated, so the drop is not blocked and fires no foreign key actions.
                        st=conexion.prepareStatement("PRAGMA foreign_keys = 0");
                        st.execute();
                        // Copies every row and column of the current opciones into a plain table,
                        // which is the only copy of the data between the DROP below and the
                        // INSERT.
                        st=conexion.prepareStatement("CREATE TABLE sqlitestudio_temp_table AS SELECT * FROM opciones");
                        st.execute();
                        st=conexion.prepareStatement("DROP TABLE opciones");
                        st.execute();
                        // The new layout keeps the fifteen old columns and adds ocultar_decimales
                        // (default 1), ocultar_desarrollador (default 0), red1 and red2 (default
                        // empty text) and modelo_comprobante (default 1).
                        st=conexion.prepareStatement("CREATE TABLE opciones (\n    cod           INTEGER       PRIMARY KEY AUTOINCREMENT,\n    serial    VARCHAR (120),\n    empresa       VARCHAR (60),\n    direccion         VARCHAR (60),\n    telefono        VARCHAR (60),\n    impresion         VARCHAR (2),\n    a1          VARCHAR (60),\n    a2     VARCHAR (60),\n    a3        VARCHAR (60),\n    a4      VARCHAR (60),\n    a5      VARCHAR (60),\n    a6 VARCHAR (60),\n    a7 VARCHAR (60),\n    activo INTEGER,\n    motivo VARCHAR (200),\n    ocultar_decimales INTEGER DEFAULT (1),\n    ocultar_desarrollador INTEGER DEFAULT (0),\n    red1 VARCHAR (80) DEFAULT (''),\n    red2 VARCHAR (80) DEFAULT (''),\n    modelo_comprobante INTEGER DEFAULT (1)\n)");
                        st.execute();
                        // Only the fifteen old columns are copied, so each restored row gets the
                        // DEFAULT values for the new columns. If this runs on a table that already
                        // has them, their saved values are reset to those defaults. cod is copied
                        // as well, so each row keeps its key.
                        st=conexion.prepareStatement("INSERT INTO opciones (\n                      cod,\n                      serial,\n                      empresa,\n                      direccion,\n                      telefono,\n                      impresion,\n                      a1,\n                      a2,\n                      a3,\n                      a4,\n                      a5,\n                      a6,\n                      a7,\n                      activo,\n                      motivo                  )\n                  SELECT cod,\n                         serial,\n                         empresa,\n                         direccion,\n                         telefono,\n                         impresion,\n                         a1,\n                         a2,\n                         a3,\n                         a4,\n                         a5,\n                         a6,\n                         a7,\n                         activo,\n                         motivo\n                    FROM sqlitestudio_temp_table");
                        st.execute();
                        st=conexion.prepareStatement("DROP TABLE sqlitestudio_temp_table");
                        st.execute();
                        // Turns foreign key enforcement back on. This only happens when every
                        // earlier step succeeded.
                        st=conexion.prepareStatement("PRAGMA foreign_keys = 1");
                        st.execute();
                        
                } catch (SQLException ex) {
                        JOptionPane.showMessageDialog(null, "Error al crear columnas de actualizacion."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
                }
	}
	

	/**
	 * cod is left out of the insert, so the database assigns it. fechaalta always comes from the
	 * current date, not from the Cliente. Every text field except dni and a1 to a3 is lowercased,
	 * and a null in any of those getters throws NullPointerException, which is not caught here.
	 */
	public void guardarCliente(Cliente cliente){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("insert into clientes(nombre, dni, fechaalta, obs, direccion, ecalles, localidad, telefono, celular, email, a1, a2, a3) values (?,?,?,?,?,?,?,?,?,?,?,?,?)");
			st.setString(1, cliente.getNombre().toLowerCase());
			st.setString(2, cliente.getDni());
			st.setString(3, Funciones.devolverFechaActualStr());
			st.setString(4, cliente.getObservaciones().toLowerCase());
			st.setString(5, cliente.getDireccion().toLowerCase());                             
			st.setString(6, cliente.getEcalles().toLowerCase());
			st.setString(7, cliente.getLocalidad().toLowerCase());
			st.setString(8, cliente.getTelefono().toLowerCase());
			st.setString(9, cliente.getCelular().toLowerCase());
			st.setString(10, cliente.getEmail().toLowerCase());
			st.setString(11, cliente.getA1());
			st.setString(12, cliente.getA2());
			st.setString(13, cliente.getA3());
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al guardar cliente, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	 /**
	  * cod is concatenated into the SQL as a quoted literal. Because it is an int, the text holds
	  * only digits and an optional minus sign. A cod with no matching row deletes nothing and
	  * raises no error.
	  */
	 public void eliminarClientePorCod(int cod){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from clientes where cod = '"+cod+"'");
			st.executeUpdate();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al eliminar cliente, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	 }

	/**
	 * Rewrites every column except cod and fechaalta of the row whose cod matches
	 * cliente.getCod(), lowercasing the same fields as guardarCliente. When no row matches,
	 * nothing changes and no error is shown.
	 */
	public void actualizarCliente(Cliente cliente){
		PreparedStatement st=null;
		try {
			st=conexion.prepareStatement("update clientes set nombre = ?, dni = ?, obs = ?, direccion = ?, ecalles = ?, localidad = ?, telefono = ?, celular = ?, email = ?, a1 = ?, a2 = ?, a3 = ? where cod = '"+cliente.getCod()+"'");
			st.setString(1, cliente.getNombre().toLowerCase());
			st.setString(2, cliente.getDni());
			st.setString(3, cliente.getObservaciones().toLowerCase());
			st.setString(4, cliente.getDireccion().toLowerCase());
			st.setString(5, cliente.getEcalles().toLowerCase());
			st.setString(6, cliente.getLocalidad().toLowerCase());
			st.setString(7, cliente.getTelefono().toLowerCase());
			st.setString(8, cliente.getCelular().toLowerCase());
			st.setString(9, cliente.getEmail().toLowerCase());
			st.setString(10, cliente.getA1());
			st.setString(11, cliente.getA2());
			st.setString(12, cliente.getA3());
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al actualizar cliente, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Reads the whole table with no ORDER BY, so the list follows whatever order SQLite returns.
	 * If a read fails partway, the clients already added are still returned after the dialog.
	 */
	public ArrayList<Cliente> getClientes(){
		ArrayList<Cliente> clientes = new ArrayList<Cliente>();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from clientes");
			result=st.executeQuery();
			while(result.next()){
				Cliente cliente = new Cliente();
				cliente.setCod(result.getInt("cod"));
				cliente.setNombre(result.getString("nombre"));
				cliente.setDni(result.getString("dni"));
				cliente.setFechaAlta(result.getString("fechaalta"));
				cliente.setObservaciones(result.getString("obs"));
				cliente.setDireccion(result.getString("direccion"));
				cliente.setEcalles(result.getString("ecalles"));
				cliente.setLocalidad(result.getString("localidad"));
				cliente.setTelefono(result.getString("telefono"));
				cliente.setCelular(result.getString("celular"));
				cliente.setEmail(result.getString("email"));
				cliente.setA1(result.getString("a1"));
				cliente.setA2(result.getString("a2"));
				cliente.setA3(result.getString("a3"));
				clientes.add(cliente);
			}
			st.close();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al cargar clientes, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return clientes;
	}
	
	
	/**
	 * Always returns a Cliente object. When reading fails, a dialog is shown and the object keeps
	 * only the fields set before the failure, with the rest left at the defaults of a new Cliente.
	 */
	public Cliente getClientePorCod(int cod){
		Cliente cliente = new Cliente();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from clientes where cod = '"+cod+"'");
			result=st.executeQuery();
			cliente.setCod(result.getInt("cod"));
			cliente.setNombre(result.getString("nombre"));
			cliente.setDni(result.getString("dni"));
			cliente.setFechaAlta(result.getString("fechaalta"));
			cliente.setObservaciones(result.getString("obs"));
			cliente.setDireccion(result.getString("direccion"));
			cliente.setEcalles(result.getString("ecalles"));
			cliente.setLocalidad(result.getString("localidad"));
			cliente.setTelefono(result.getString("telefono"));
			cliente.setCelular(result.getString("celular"));
			cliente.setEmail(result.getString("email"));
			cliente.setA1(result.getString("a1"));
			cliente.setA2(result.getString("a2"));
			cliente.setA3(result.getString("a3"));
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al leer cliente por codigo, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return cliente;
	}
	
	/**
	 * The two prices are rounded to two decimals by Funciones.formatearDecimales and stored as
	 * Double.toString text, so a result of 10.0 is saved as the text 10.0. getProductos parses
	 * that text back with Double.parseDouble.
	 */
	public void guardarProducto(Producto p){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("insert into productos(descripcion, variante, obs, a1, a2, a3, valor1, valor2) values (?,?,?,?,?,?,?,?)");
			st.setString(1, p.getDescripcion().toLowerCase());
			st.setString(2, p.getVariante().toLowerCase());
			st.setString(3, p.getObservacion().toLowerCase());
			// a1 to a3 are lowercased here, while actualizarProducto stores them as given.
			st.setString(4, p.getA1().toLowerCase());
			st.setString(5, p.getA2().toLowerCase());                              
			st.setString(6, p.getA3().toLowerCase());
			st.setString(7, Double.toString(Funciones.formatearDecimales(p.getValor1(),2)));
			st.setString(8, Double.toString(Funciones.formatearDecimales(p.getValor2(),2)));
			st.execute();

		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al guardar producto, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Deletes by cod built into the SQL text. An unknown cod changes nothing and shows no message.
	 */
	public void eliminarProductoPorCod(int cod){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from productos where cod = '"+cod+"'");
			st.executeUpdate();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al eliminar producto, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Replaces every column except cod of the row matching p.getCod(). Descriptive text is
	 * lowercased and the prices are rounded and stored as text, as in guardarProducto.
	 */
	public void actualizarProducto(Producto p){
		PreparedStatement st=null;
		try {
			st=conexion.prepareStatement("update productos set descripcion = ?, variante = ?, obs = ?, a1 = ?, a2 = ?, a3 = ?, valor1 = ?, valor2 = ? where cod = '"+p.getCod()+"'");
			st.setString(1, p.getDescripcion().toLowerCase());
			st.setString(2, p.getVariante().toLowerCase());
			st.setString(3, p.getObservacion().toLowerCase());
			st.setString(4, p.getA1());
			st.setString(5, p.getA2());       
			st.setString(6, p.getA3());
			st.setString(7, Double.toString(Funciones.formatearDecimales(p.getValor1(),2)));
			st.setString(8, Double.toString(Funciones.formatearDecimales(p.getValor2(),2)));
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al actualizar producto, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Prices come back through Double.parseDouble. A null or non-numeric valor1 or valor2 throws a
	 * runtime exception that the SQLException handler does not catch, so the caller receives that
	 * exception instead of a list.
	 */
	public ArrayList<Producto> getProductos(){
		ArrayList<Producto> productos = new ArrayList<Producto>();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from productos");
			result=st.executeQuery();
			while(result.next()){
				Producto p = new Producto();
				p.setCod(result.getInt("cod"));
				p.setDescripcion(result.getString("descripcion"));
				p.setVariante(result.getString("variante"));
				p.setObservacion(result.getString("obs"));
				p.setA1(result.getString("a1"));
				p.setA2(result.getString("a2"));
				p.setA3(result.getString("a3"));
				p.setValor1(Double.parseDouble(result.getString("valor1")));
				p.setValor2(Double.parseDouble(result.getString("valor2")));
				productos.add(p);
			}
			st.close();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al cargar productos, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return productos;
	}
	
	/**
	 * Same field mapping as getProductos for a single cod. On SQLException it returns the partly
	 * filled Producto after the dialog.
	 */
	public Producto getProductoPorCod(int cod){
		Producto p = new Producto();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from productos where cod = '"+cod+"'");
			result=st.executeQuery();
			p.setCod(result.getInt("cod"));
			p.setDescripcion(result.getString("descripcion"));
			p.setVariante(result.getString("variante"));
			p.setObservacion(result.getString("obs"));
			p.setA1(result.getString("a1"));
			p.setA2(result.getString("a2"));
			p.setA3(result.getString("a3"));
			p.setValor1(Double.parseDouble(result.getString("valor1")));
			p.setValor2(Double.parseDouble(result.getString("valor2")));
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al leer producto por codigo, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return p;
	}
	
	/**
	 * The customer's name, address and contact data are copied into the presupuesto row next to
	 * codcli, so the saved document keeps them even if the client changes later. The event date
	 * goes into a1 and the event place into a2. obs is stored as given, while
	 * actualizarPresupuesto passes it through Funciones.pMayus.
	 */
	public void guardarPresupuesto(Presupuesto p){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("insert into presupuestos(codcli, fecha, valido, items, obs, a1, a2, a3, nombre, direccion, ecalles, localidad, telefono, email) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			st.setInt(1, p.getCodcli());
			st.setString(2, Funciones.dateAString(p.getFecha()));
			st.setString(3, Funciones.dateAString(p.getValido()));
			// The item list is flattened into one text column by Funciones.itemsToString, and the
			// getters rebuild it with Funciones.stringToItems, so both must use the same format.
			st.setString(4, Funciones.itemsToString(p.getItems()));
			st.setString(5, p.getObs());
			st.setString(6, Funciones.dateAString(p.getFechaEvento()));
			st.setString(7, p.getLugarEvento());
			st.setString(8, p.getA3());	
			st.setString(9, p.getNombre());
			st.setString(10, p.getDireccion());
			st.setString(11, p.getEcalles());
			st.setString(12, p.getLocalidad());
			st.setString(13, p.getTelefono());
			st.setString(14, p.getEmail());	
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al guardar presupuesto, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Removes one presupuesto by cod. The sequence is not touched, so later inserts keep counting
	 * up from the highest number used.
	 */
	public void eliminarPresupuestoPorCod(int cod){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from presupuestos where cod = '"+cod+"'");
			st.executeUpdate();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al eliminar presupuesto, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Rewrites every column except cod for the row matching p.getCod(), using the same column
	 * mapping as guardarPresupuesto except that obs goes through Funciones.pMayus.
	 */
	public void actualizarPresupuesto(Presupuesto p){
		PreparedStatement st=null;
		try {
			st=conexion.prepareStatement("update presupuestos set codcli = ?, fecha = ?, valido = ?, items = ?, obs = ?, a1 = ?, a2 = ?, a3 = ?, nombre = ?, direccion = ?, ecalles = ?, localidad = ?, telefono = ?, email = ? where cod = '"+p.getCod()+"'");
			st.setInt(1, p.getCodcli());
			st.setString(2, Funciones.dateAString(p.getFecha()));
			st.setString(3, Funciones.dateAString(p.getValido()));
			st.setString(4, Funciones.itemsToString(p.getItems()));
			st.setString(5, Funciones.pMayus(p.getObs()));
			st.setString(6, Funciones.dateAString(p.getFechaEvento()));
			st.setString(7, p.getLugarEvento());
			st.setString(8, p.getA3());
			st.setString(9, p.getNombre());
			st.setString(10, p.getDireccion());
			st.setString(11, p.getEcalles());
			st.setString(12, p.getLocalidad());
			st.setString(13, p.getTelefono());
			st.setString(14, p.getEmail());
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al actualizar presupuesto, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * a1 holds the event date as text. When it is the empty string, the event date becomes the
	 * current moment. When it is null, equalsIgnoreCase throws NullPointerException, which is not
	 * caught here.
	 */
	public ArrayList<Presupuesto> getPresupuestos(){
		ArrayList<Presupuesto> presupuestos = new ArrayList<Presupuesto>();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from presupuestos");
			result=st.executeQuery();
			while(result.next()){
				Presupuesto p = new Presupuesto();
				p.setCod(result.getInt("cod"));
				p.setCodcli(result.getInt("codcli"));
				p.setFecha(Funciones.stringADate(result.getString("fecha")));
				p.setValido(Funciones.stringADate(result.getString("valido")));
				p.setItems(Funciones.stringToItems(result.getString("items")));
				p.setObs(result.getString("obs"));
				if(!result.getString("a1").equalsIgnoreCase("")){
					p.setFechaEvento(Funciones.stringADate(result.getString("a1")));
				}
				else{
					p.setFechaEvento(new Date());
				}
				p.setLugarEvento(result.getString("a2"));
				p.setA3(result.getString("a3"));
				p.setNombre(result.getString("nombre"));
				p.setDireccion(result.getString("direccion"));
				p.setEcalles(result.getString("ecalles"));
				p.setLocalidad(result.getString("localidad"));
				p.setTelefono(result.getString("telefono"));
				p.setEmail(result.getString("email"));
				presupuestos.add(p);
			}
			st.close();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al cargar presupuestos, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return presupuestos;
	}
	
	/**
	 * Same mapping as getPresupuestos for one cod, including the current-date fallback for an
	 * empty a1. On SQLException it returns the partly filled object.
	 */
	public Presupuesto getPresupuestoPorCod(int cod){
		Presupuesto p = new Presupuesto();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from presupuestos where cod = '"+cod+"'");
			result=st.executeQuery();
			p.setCod(result.getInt("cod"));
			p.setCodcli(result.getInt("codcli"));
			p.setFecha(Funciones.stringADate(result.getString("fecha")));
			p.setValido(Funciones.stringADate(result.getString("valido")));
			p.setItems(Funciones.stringToItems(result.getString("items")));
			p.setObs(result.getString("obs"));
			if(!result.getString("a1").equalsIgnoreCase("")){
				p.setFechaEvento(Funciones.stringADate(result.getString("a1")));
			}
			else{
				p.setFechaEvento(new Date());
			}
			p.setLugarEvento(result.getString("a2"));
			p.setA3(result.getString("a3"));
			p.setNombre(result.getString("nombre"));
			p.setDireccion(result.getString("direccion"));
			p.setEcalles(result.getString("ecalles"));
			p.setLocalidad(result.getString("localidad"));
			p.setTelefono(result.getString("telefono"));
			p.setEmail(result.getString("email"));
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al leer presupuesto por codigo, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return p;
	}
	
	/**
	 * Sets the stored AUTOINCREMENT counter, so the next presupuesto normally gets num plus one.
	 * For example, num 100 gives cod 101. It only updates an existing sqlite_sequence row, so
	 * right after borrarPresupuestos, or before the first insert, it matches nothing and has no
	 * effect.
	 */
	public void setStartPresupuestos(int num){
		PreparedStatement st=null;
		try {
			st=conexion.prepareStatement("UPDATE SQLITE_SEQUENCE SET seq = "+num+" WHERE name = 'presupuestos'");
			st.executeUpdate();	
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al modifricar núm presupuesto siguiente, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Remitos use the same table layout as presupuestos. valido gets the same value as fecha, and
	 * getRemitos never reads valido back.
	 */
	public void guardarRemito(Remito r){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("insert into remitos(codcli, fecha, valido, items, obs, a1, a2, a3, nombre, direccion, ecalles, localidad, telefono, email) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			st.setInt(1, r.getCodcli());
			st.setString(2, Funciones.dateAString(r.getFecha()));
			st.setString(3, Funciones.dateAString(r.getFecha()));
			st.setString(4, Funciones.itemsToString(r.getItems()));
			st.setString(5, r.getObs());
			st.setString(6, Funciones.dateAString(r.getFechaEvento()));
			st.setString(7, r.getLugarEvento());
			st.setString(8, r.getA3());	
			st.setString(9, r.getNombre());
			st.setString(10, r.getDireccion());
			st.setString(11, r.getEcalles());
			st.setString(12, r.getLocalidad());
			st.setString(13, r.getTelefono());
			st.setString(14, r.getEmail());	
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al guardar remito, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Removes one remito by cod without resetting the sequence.
	 */
	public void eliminarRemitoPorCod(int cod){
		PreparedStatement st = null;
		try {
			st=conexion.prepareStatement("delete from remitos where cod = '"+cod+"'");
			st.executeUpdate();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al eliminar remito, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Rewrites the remito row matching r.getCod(). valido is again set from fecha, and obs is
	 * passed through Funciones.pMayus, unlike in guardarRemito.
	 */
	public void actualizarRemito(Remito r){
		PreparedStatement st=null;
		try {
			st=conexion.prepareStatement("update remitos set codcli = ?, fecha = ?, valido = ?, items = ?, obs = ?, a1 = ?, a2 = ?, a3 = ?, nombre = ?, direccion = ?, ecalles = ?, localidad = ?, telefono = ?, email = ? where cod = '"+r.getCod()+"'");
			st.setInt(1, r.getCodcli());
			st.setString(2, Funciones.dateAString(r.getFecha()));
			st.setString(3, Funciones.dateAString(r.getFecha()));
			st.setString(4, Funciones.itemsToString(r.getItems()));
			st.setString(5, Funciones.pMayus(r.getObs()));
			st.setString(6, Funciones.dateAString(r.getFechaEvento()));
			st.setString(7, r.getLugarEvento());
			st.setString(8, r.getA3());	
			st.setString(9, r.getNombre());
			st.setString(10, r.getDireccion());
			st.setString(11, r.getEcalles());
			st.setString(12, r.getLocalidad());
			st.setString(13, r.getTelefono());
			st.setString(14, r.getEmail());	
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al actualizar remito, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Unlike getPresupuestos, valido is not read. An empty a1 falls back to the current date, and
	 * a null a1 throws an uncaught NullPointerException.
	 */
	public ArrayList<Remito> getRemitos(){
		ArrayList<Remito> remitos = new ArrayList<Remito>();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from remitos");
			result=st.executeQuery();
			while(result.next()){
				Remito r = new Remito();
				r.setCod(result.getInt("cod"));
				r.setCodcli(result.getInt("codcli"));
				r.setFecha(Funciones.stringADate(result.getString("fecha")));
				r.setItems(Funciones.stringToItems(result.getString("items")));
				r.setObs(result.getString("obs"));
				if(!result.getString("a1").equalsIgnoreCase("")){
					r.setFechaEvento(Funciones.stringADate(result.getString("a1")));
				}
				else{
					r.setFechaEvento(new Date());
				}
				r.setLugarEvento(result.getString("a2"));
				r.setA3(result.getString("a3"));
				r.setNombre(result.getString("nombre"));
				r.setDireccion(result.getString("direccion"));
				r.setEcalles(result.getString("ecalles"));
				r.setLocalidad(result.getString("localidad"));
				r.setTelefono(result.getString("telefono"));
				r.setEmail(result.getString("email"));	
				remitos.add(r);
			}
			st.close();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al cargar remitos, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return remitos;
	}
	
	/**
	 * Single-row version of getRemitos with the same a1 fallback. On SQLException it returns the
	 * partly filled Remito.
	 */
	public Remito getRemitoPorCod(int cod){
		Remito r = new Remito();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from remitos where cod = '"+cod+"'");
			result=st.executeQuery();
			r.setCod(result.getInt("cod"));
			r.setCodcli(result.getInt("codcli"));
			r.setFecha(Funciones.stringADate(result.getString("fecha")));
			r.setItems(Funciones.stringToItems(result.getString("items")));
			r.setObs(result.getString("obs"));
			if(!result.getString("a1").equalsIgnoreCase("")){
				r.setFechaEvento(Funciones.stringADate(result.getString("a1")));
			}
			else{
				r.setFechaEvento(new Date());
			}
			r.setLugarEvento(result.getString("a2"));
			r.setA3(result.getString("a3"));
			r.setNombre(result.getString("nombre"));
			r.setDireccion(result.getString("direccion"));
			r.setEcalles(result.getString("ecalles"));
			r.setLocalidad(result.getString("localidad"));
			r.setTelefono(result.getString("telefono"));
			r.setEmail(result.getString("email"));
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al leer remito por codigo, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return r;
	}
	
	/**
	 * Same counter update as setStartPresupuestos for the remitos table. For example, num 50 makes
	 * the next remito normally get cod 51, and it has no effect when the sequence row is missing.
	 */
	public void setStartRemitos(int num){
		PreparedStatement st=null;
		try {
			st=conexion.prepareStatement("UPDATE SQLITE_SEQUENCE SET seq = "+num+" WHERE name = 'remitos'");
			st.executeUpdate();	
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al modifricar núm remito siguiente, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * The UPDATE has no WHERE clause, so every row of opciones receives these values. If the table
	 * has no row, nothing is saved and no error is shown.
	 */
	public void guardarOpciones(Opciones opciones){
		PreparedStatement st = null;

		try {
			st=conexion.prepareStatement("update opciones set serial = ?, empresa = ?, direccion = ?, telefono = ?, impresion = ?, a1 = ?, a2 = ?, a3 = ?, a4 = ?, a5 = ?, a6 = ?, a7 = ?, activo = ?, motivo = ?, ocultar_decimales = ?, ocultar_desarrollador = ?, red1 = ?, red2 = ?, modelo_comprobante = ?");
			st.setString(1, opciones.getSerial());
			st.setString(2, opciones.getEmpresa());
			st.setString(3, opciones.getDireccion());
			st.setString(4, opciones.getTelefono());
			st.setString(5, opciones.getImpresion());
			// The generic columns a1 to a4 hold tamanio, preview, mostrarLeyenda and titPers as
			// text, and getOpciones reads them back in the same positions.
			st.setString(6, opciones.getTamanio());
			st.setString(7, opciones.getPreview());
			st.setString(8, opciones.getMostrarLeyenda());
			st.setString(9, opciones.getTitPers());
			// a5 stores the remito amount setting as decimal text, which getOpciones parses back
			// with Integer.parseInt.
			st.setString(10, Integer.toString(opciones.getOcultarImportesRemito()));
			// a6 stores the boolean as si or no. getOpciones treats si in any letter case as true
			// and anything else as false.
			st.setString(11, opciones.isOcultarCodigo()?"si":"no");
			st.setString(12, opciones.getA7());
			st.setInt(13, opciones.getActivo());
			st.setString(14, opciones.getMotivo());
			st.setInt(15, opciones.getOcultarDecimales());
			st.setInt(16, opciones.getOcultarDesarrollador());
			st.setString(17, opciones.getRed1());
			st.setString(18, opciones.getRed2());
			st.setInt(19, opciones.getModeloComprobante());
			st.execute();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al guardar opciones, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Reads from an unfiltered select on opciones, so the values come from the first row returned.
	 * On SQLException the caller still receives an Opciones object with only the fields set before
	 * the failure.
	 */
	public Opciones getOpciones(){
		Opciones opciones = new Opciones();
		PreparedStatement st = null;
		ResultSet result = null;
		try {
			st = conexion.prepareStatement("select * from opciones");
			result=st.executeQuery();
			opciones.setSerial(result.getString("serial"));
			opciones.setEmpresa(result.getString("empresa"));
			opciones.setDireccion(result.getString("direccion"));
			opciones.setTelefono(result.getString("telefono"));
			opciones.setImpresion(result.getString("impresion"));
			opciones.setTamanio(result.getString("a1"));
			opciones.setPreview(result.getString("a2"));
			opciones.setMostrarLeyenda(result.getString("a3"));
			opciones.setTitPers(result.getString("a4"));
			
                        //a5 puede no contener un numero valido; en ese caso se usa 0
                        try{
                            opciones.setOcultarImportesRemito(Integer.parseInt(result.getString("a5")));
                        }catch(Exception e){
                            opciones.setOcultarImportesRemito(0);
                        }
                        
			// A null a6 throws NullPointerException here, which the SQLException handler does not
			// catch.
			opciones.setOcultarCodigo(result.getString("a6").equalsIgnoreCase("si"));
			opciones.setA7(result.getString("a7"));
			opciones.setActivo(result.getInt("activo"));
			opciones.setMotivo(result.getString("motivo"));
			// These columns exist only in the layout built by crearColumnas105. Against the older
			// table, the read raises SQLException and the dialog is shown.
			opciones.setOcultarDecimales(result.getInt("ocultar_decimales"));
			opciones.setOcultarDesarrollador(result.getInt("ocultar_desarrollador"));
			opciones.setRed1(result.getString("red1"));
			opciones.setRed2(result.getString("red2"));
			opciones.setModeloComprobante(result.getInt("modelo_comprobante"));
			st.close();
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Error al cargar opciones, por favor reinicie el programa."+ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
		}
		return opciones;
	}
	
 }
