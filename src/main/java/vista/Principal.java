/*
 * Main window: one tab each for presupuestos, remitos, clientes and productos, with the buttons
 * that create, edit, delete, print and export them, and the menus for the options, the next
 * numbers, deleting whole tables, sending the data for review and activating the licence. It
 * keeps one connection to base.db open while it lives. opc holds the settings that the reports
 * read; activado and menuActivar are set by WorkerLicencia.
 */
package vista;

import controlador.Conector;
import controlador.Funciones;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import modelo.Cliente;
import modelo.DatosComprobante;
import modelo.Item;
import modelo.Opciones;
import modelo.Presupuesto;
import modelo.Producto;
import modelo.Remito;
import modelo.TMPresupuesto;
import modelo.TMRemito;

import reportes.ReportePDF;
import reportes.TestExcel;

import syvebex.GenerarXLS;

import workers.WorkerEnviarData;
import workers.Workers;

/**
 * All database work goes through the single Conector opened in the constructor; every change is
 * followed by actualizarTablas, which reloads the lists that the table rows are matched against.
 */
public class Principal extends JFrame {

    /**
     * Loaded in the constructor and replaced by editarOpciones after each save; datosComprobante
     * reads it without a null check.
     */
    public static Opciones opc;
    public static boolean activado;
    public static JMenuItem menuActivar;

    /**
     * Opened in the constructor and used by every action of the window.
     */
    private final Conector con = new Conector();
    private final JTable tablaPresupuestos = new JTable(), tablaRemitos = new JTable(),
            tablaClientes = new JTable(), tablaProductos = new JTable();
    /**
     * Replaced wholesale by actualizarTablas, so row i of each table and element i of its list
     * refer to the same record.
     */
    private List<Presupuesto> presupuestos;
    private List<Remito> remitos;
    private List<Cliente> clientes;
    private List<Producto> productos;

    public Principal() {
        con.conectar();
        // opc must be loaded before any menu action or report runs, since editarOpciones, activar
        // and datosComprobante read it directly.
        opc = con.getOpciones();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(900, 560);
        setLocationRelativeTo(null);

        JMenuBar barra = new JMenuBar();
        JMenu menuOpciones = new JMenu("Opciones");
        agregarItem(menuOpciones, "Opciones del programa...", e -> editarOpciones());
        agregarItem(menuOpciones, "Próximo número de presupuesto...", e -> proximoNumero(false));
        agregarItem(menuOpciones, "Próximo número de remito...", e -> proximoNumero(true));
        menuOpciones.addSeparator();
        agregarItem(menuOpciones, "Borrar todos los clientes", e -> borrarTodo("clientes"));
        agregarItem(menuOpciones, "Borrar todos los productos", e -> borrarTodo("productos"));
        agregarItem(menuOpciones, "Borrar todos los presupuestos", e -> borrarTodo("presupuestos"));
        agregarItem(menuOpciones, "Borrar todos los remitos", e -> borrarTodo("remitos"));
        JMenu menuAyuda = new JMenu("Ayuda");
        agregarItem(menuAyuda, "Enviar datos para revisión", e -> new WorkerEnviarData().execute());
        // The returned item is kept in the static field so that code outside this class can reach
        // the Activar entry.
        menuActivar = agregarItem(menuAyuda, "Activar", e -> activar());
        barra.add(menuOpciones);
        barra.add(menuAyuda);
        setJMenuBar(barra);

        JTabbedPane pestanias = new JTabbedPane();
        pestanias.add("Presupuestos", pestania(tablaPresupuestos,
                boton("Nuevo", e -> editarComprobante(new Presupuesto())),
                boton("Editar", e -> editarComprobante(seleccionado(tablaPresupuestos, presupuestos))),
                boton("Eliminar", e -> eliminarComprobante(seleccionado(tablaPresupuestos, presupuestos))),
                boton("Imprimir PDF", e -> imprimir(seleccionado(tablaPresupuestos, presupuestos))),
                boton("Excel", e -> excel(seleccionado(tablaPresupuestos, presupuestos)))));
        pestanias.add("Remitos", pestania(tablaRemitos,
                boton("Nuevo", e -> editarComprobante(new Remito())),
                boton("Editar", e -> editarComprobante(seleccionado(tablaRemitos, remitos))),
                boton("Eliminar", e -> eliminarComprobante(seleccionado(tablaRemitos, remitos))),
                boton("Imprimir PDF", e -> imprimir(seleccionado(tablaRemitos, remitos))),
                boton("Excel", e -> excel(seleccionado(tablaRemitos, remitos)))));
        pestanias.add("Clientes", pestania(tablaClientes,
                boton("Nuevo", e -> editarCliente(new Cliente())),
                boton("Editar", e -> editarCliente(seleccionado(tablaClientes, clientes))),
                boton("Eliminar", e -> eliminarCliente(seleccionado(tablaClientes, clientes)))));
        pestanias.add("Productos", pestania(tablaProductos,
                boton("Nuevo", e -> editarProducto(new Producto())),
                boton("Editar", e -> editarProducto(seleccionado(tablaProductos, productos))),
                boton("Eliminar", e -> eliminarProducto(seleccionado(tablaProductos, productos))),
                boton("Exportar a Excel", e -> exportarProductos())));
        add(pestanias);
        // Fills the four lists and table models before the first button can be pressed;
        // seleccionado on a null list would throw.
        actualizarTablas();

        // Started last, after menuActivar has been assigned above.
        Workers.workerLicencia();
    }

    public static void setActivado(boolean activado) {
        Principal.activado = activado;
    }

    /**
     * Returns the item so the caller can keep it, as done for menuActivar.
     */
    private static JMenuItem agregarItem(JMenu menu, String texto, ActionListener accion) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(accion);
        menu.add(item);
        return item;
    }

    /**
     * Package-private so EditorComprobante builds its buttons the same way.
     */
    static JButton boton(String texto, ActionListener accion) {
        JButton b = new JButton(texto);
        b.addActionListener(accion);
        return b;
    }

    private static JPanel pestania(JTable tabla, JButton... botones) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(tabla));
        JPanel panelBotones = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JButton b : botones) {
            panelBotones.add(b);
        }
        panel.add(panelBotones, BorderLayout.SOUTH);
        return panel;
    }

    //muestra etiquetas y campos en un cuadro Aceptar/Cancelar; devuelve true si se acepto
    static boolean formulario(Component padre, String titulo, String[] etiquetas, JComponent... campos) {
        //cada fila toma la altura de su campo, asi la tabla de items no agranda a los demas
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.fill = GridBagConstraints.HORIZONTAL;
        g.insets = new Insets(2, 2, 2, 2);
        // Iterates over campos, so etiquetas needs at least as many entries, or the label lookup
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < campos.length; i++) {
            g.gridy = i;
            g.gridx = 0;
            panel.add(new JLabel(etiquetas[i]), g);
            g.gridx = 1;
            panel.add(campos[i], g);
        }
        // Closing the dialog with its window button returns CLOSED_OPTION, which counts here as
        // Cancel.
        return JOptionPane.showConfirmDialog(padre, panel, titulo, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
    }

    static void aviso(Component padre, String mensaje) {
        JOptionPane.showMessageDialog(padre, mensaje, "Atención", JOptionPane.WARNING_MESSAGE);
    }

    //fila elegida de la tabla, o null con un aviso si no hay ninguna
    private <T> T seleccionado(JTable tabla, List<T> lista) {
        int fila = tabla.getSelectedRow();
        if (fila < 0) {
            aviso(this, "Seleccione una fila de la lista.");
            return null;
        }
        // The view row is used as the list index, which holds for the client and product tables
        // because their rows are added in list order and no sorter is set.
        return lista.get(fila);
    }

    /**
     * Reloads all four lists from the database, so every later edit works on objects read after
     * the last change.
     */
    private void actualizarTablas() {
        presupuestos = con.getPresupuestos();
        remitos = con.getRemitos();
        clientes = con.getClientes();
        productos = con.getProductos();
        tablaPresupuestos.setModel(new TMPresupuesto(presupuestos));
        tablaRemitos.setModel(new TMRemito(remitos));
        DefaultTableModel mc = modelo("Cod.", "Nombre", "Dirección", "Localidad", "Teléfono", "Email");
        for (Cliente c : clientes) {
            // Names are shown capitalized but kept as stored in the list: "juan perez" shows as
            // "Juan Perez".
            mc.addRow(new Object[]{c.getCod(), Funciones.capitalize(c.getNombre()), Funciones.capitalize(c.getDireccion()),
                Funciones.capitalize(c.getLocalidad()), c.getTelefono(), c.getEmail()});
        }
        tablaClientes.setModel(mc);
        DefaultTableModel mp = modelo("Cod.", "Descripción", "Variante", "Precio venta", "Precio costo");
        for (Producto p : productos) {
            // douToStr has no thousands separator, so 1234.5 shows as "$1234,50"; the cost column
            // comes from getCosto, that is valor2.
            mp.addRow(new Object[]{p.getCod(), Funciones.capitalize(p.getDescripcion()), p.getVariante(),
                "$" + Funciones.douToStr(p.getValor1()), "$" + Funciones.douToStr(p.getCosto())});
        }
        tablaProductos.setModel(mp);
    }

    private static DefaultTableModel modelo(String... columnas) {
        return new DefaultTableModel(columnas, 0) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                // Cells are read-only, so all changes go through the Nuevo and Editar forms and
                // the database.
                return false;
            }
        };
    }

    /**
     * p is null when no row was selected; seleccionado has then already shown its warning.
     */
    private void editarComprobante(Presupuesto p) {
        if (p == null || !EditorComprobante.editar(this, p, clientes, productos)) {
            return;
        }
        // The Remito check must come first because a Remito is also a Presupuesto; cod 0 means the
        // comprobante was never stored.
        if (p instanceof Remito) {
            if (p.getCod() == 0) con.guardarRemito((Remito) p); else con.actualizarRemito((Remito) p);
        } else {
            if (p.getCod() == 0) con.guardarPresupuesto(p); else con.actualizarPresupuesto(p);
        }
        actualizarTablas();
    }

    private void eliminarComprobante(Presupuesto p) {
        if (p != null && confirmar("¿Eliminar el comprobante " + p.getCod() + "?")) {
            // Only the code is sent to the Conector; the table is then reloaded from the database.
            if (p instanceof Remito) con.eliminarRemitoPorCod(p.getCod()); else con.eliminarPresupuestoPorCod(p.getCod());
            actualizarTablas();
        }
    }

    private void imprimir(Presupuesto p) {
        // instanceof is false for null, so a null p reaches the else branch and is stopped there.
        if (p instanceof Remito) {
            ReportePDF.generaRemitoPDF((Remito) p);
        } else if (p != null) {
            ReportePDF.generaPresupuestoPDF(p);
        }
    }

    private void excel(Presupuesto p) {
        if (p == null) {
            return;
        }
        DatosComprobante d = datosComprobante(p);
        if (p instanceof Remito) TestExcel.rellenarXlsRemito(d); else TestExcel.rellenarXls(d);
    }

    //datos del comprobante para la planilla: su cliente, hasta 12 items y el total
    static DatosComprobante datosComprobante(Presupuesto p) {
        DatosComprobante d = new DatosComprobante();
        if (p instanceof Remito) {
            // getTitPers must not be null; an empty custom title gives "Remito".
            d.setTipo(opc.getTitPers().equals("") ? "Remito" : opc.getTitPers());
        } else {
            d.setTipo("Presupuesto");
        }
        // formatearNumRecibo pads to eight digits, so cod 57 gives "0001-00000057".
        d.setNumero("0001-" + Funciones.formatearNumRecibo(Integer.toString(p.getCod())));
        d.setFecha(Funciones.dateAString(p.getFecha()));
        // For a remito valido equals fecha, as EditorComprobante sets it.
        d.setValido(Funciones.dateAString(p.getValido()));
        d.setNombre(p.getNombre());
        d.setDireccion(p.getDireccion());
        d.setEcalles(p.getEcalles());
        d.setLocalidad(p.getLocalidad());
        d.setTelefono(p.getTelefono());
        // Both bounds matter: fewer than twelve items leave the remaining lines as "", and items
        // past the twelfth get no line, since setItem only takes 1 to 12.
        for (int i = 0; i < p.getItems().size() && i < 12; i++) {
            Item it = p.getItems().get(i);
            d.setItem(i + 1, Funciones.removerDecimalesSiSonCero(Double.toString(it.getCant())), it.getDetalle(),
                    Funciones.douToStrReportes(it.getImporte()), Funciones.douToStrReportes(it.getImporteTotal()));
        }
        // The total covers every item, so with more than twelve items it includes amounts with no
        // line of their own.
        d.setTotal(Funciones.douToStrReportes(p.getTotalItems()));
        d.setObs(p.getObs());
        return d;
    }

    private void editarCliente(Cliente c) {
        if (c == null) {
            return;
        }
        JTextField nombre = new JTextField(c.getNombre(), 25), dni = new JTextField(c.getDni()),
                direccion = new JTextField(c.getDireccion()), ecalles = new JTextField(c.getEcalles()),
                localidad = new JTextField(c.getLocalidad()), telefono = new JTextField(c.getTelefono()),
                celular = new JTextField(c.getCelular()), email = new JTextField(c.getEmail()),
                obs = new JTextField(c.getObservaciones());
        if (!formulario(this, "Cliente", new String[]{"Nombre", "DNI", "Dirección", "Entre calles", "Localidad",
            "Teléfono", "Celular", "Email", "Observaciones"}, nombre, dni, direccion, ecalles, localidad, telefono,
                celular, email, obs)) {
            return;
        }
        // Checked after the dialog closes: an empty name drops the whole edit and the form is not
        // shown again.
        if (nombre.getText().trim().isEmpty()) {
            aviso(this, "El nombre del cliente no puede quedar vacío.");
            return;
        }
        c.setNombre(nombre.getText().trim());
        c.setDni(dni.getText());
        c.setDireccion(direccion.getText());
        c.setEcalles(ecalles.getText());
        c.setLocalidad(localidad.getText());
        c.setTelefono(telefono.getText());
        c.setCelular(celular.getText());
        c.setEmail(email.getText());
        c.setObservaciones(obs.getText());
        // cod 0 means a client never stored, so it is inserted; any other code updates that row.
        if (c.getCod() == 0) con.guardarCliente(c); else con.actualizarCliente(c);
        actualizarTablas();
    }

    private void eliminarCliente(Cliente c) {
        if (c != null && confirmar("¿Eliminar el cliente " + Funciones.capitalize(c.getNombre()) + "?")) {
            con.eliminarClientePorCod(c.getCod());
            actualizarTablas();
        }
    }

    private void editarProducto(Producto p) {
        if (p == null) {
            return;
        }
        JTextField descripcion = new JTextField(p.getDescripcion(), 25), variante = new JTextField(p.getVariante()),
                valor1 = new JTextField(Double.toString(p.getValor1())), valor2 = new JTextField(Double.toString(p.getValor2())),
                obs = new JTextField(p.getObservacion());
        if (!formulario(this, "Producto", new String[]{"Descripción", "Variante", "Precio venta", "Precio costo",
            "Observación"}, descripcion, variante, valor1, valor2, obs)) {
            return;
        }
        if (descripcion.getText().trim().isEmpty()) {
            aviso(this, "La descripción del producto no puede quedar vacía.");
            return;
        }
        // Both prices are parsed before any field changes, so a bad price leaves the product as it
        // was.
        try {
            p.setValor1(numero(valor1.getText()));
            p.setValor2(numero(valor2.getText()));
        } catch (NumberFormatException ex) {
            aviso(this, "Los precios deben ser números, por ejemplo 1250.50");
            return;
        }
        p.setDescripcion(descripcion.getText().trim());
        p.setVariante(variante.getText());
        p.setObservacion(obs.getText());
        if (p.getCod() == 0) con.guardarProducto(p); else con.actualizarProducto(p);
        actualizarTablas();
    }

    //acepta coma o punto decimal
    static double numero(String texto) {
        // Only one separator is handled: "1250,5" gives 1250.5, but "1.250,50" becomes "1.250.50"
        // and throws NumberFormatException.
        return Double.parseDouble(texto.trim().replace(',', '.'));
    }

    private void eliminarProducto(Producto p) {
        if (p != null && confirmar("¿Eliminar el producto " + Funciones.capitalize(p.getDescripcion()) + "?")) {
            con.eliminarProductoPorCod(p.getCod());
            actualizarTablas();
        }
    }

    private void exportarProductos() {
        try {
            // Reads a fresh list from the database rather than the cached one; any exception from
            // generating or opening the file ends in the message below.
            GenerarXLS.ListadoProductos(con.getProductos());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "Error al generar o abrir la lista de productos: " + ex.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void editarOpciones() {
        JTextField empresa = new JTextField(opc.getEmpresa(), 25), direccion = new JTextField(opc.getDireccion()),
                telefono = new JTextField(opc.getTelefono()), leyenda = new JTextField(opc.getLeyenda()),
                titulo = new JTextField(opc.getTitPers()), red1 = new JTextField(opc.getRed1()),
                red2 = new JTextField(opc.getRed2());
        // Each setting keeps its own stored form: mostrarLeyenda as "si" or "no", several flags as
        // 1 or 0, ocultarCodigo as a boolean; they are written back below in the same forms.
        JCheckBox mostrarLeyenda = new JCheckBox("", opc.getMostrarLeyenda().equals("si")),
                ocultarDecimales = new JCheckBox("", opc.getOcultarDecimales() == 1),
                ocultarCodigo = new JCheckBox("", opc.isOcultarCodigo()),
                ocultarImportes = new JCheckBox("", opc.getOcultarImportesRemito() == 1),
                ocultarDesarrollador = new JCheckBox("", opc.getOcultarDesarrollador() == 1);
        JComboBox<String> tamanio = new JComboBox<>(new String[]{"half", "full"});
        // Any stored value other than "half" shows as "full", and is saved as "full" if the dialog
        // is accepted.
        tamanio.setSelectedItem(opc.getTamanio().equals("half") ? "half" : "full");
        JComboBox<Integer> modelo = new JComboBox<>(new Integer[]{1, 2});
        // In the same way any model other than 1 shows as 2.
        modelo.setSelectedItem(opc.getModeloComprobante() == 1 ? 1 : 2);
        if (!formulario(this, "Opciones", new String[]{"Empresa", "Dirección", "Teléfono", "Leyenda",
            "Mostrar leyenda", "Tamaño (half: medio A4, full: A4)", "Modelo de comprobante", "Ocultar decimales",
            "Ocultar código de producto", "Ocultar importes en remitos", "Ocultar línea del desarrollador",
            "Título de remitos", "Red social 1", "Red social 2"}, empresa, direccion, telefono, leyenda,
                mostrarLeyenda, tamanio, modelo, ocultarDecimales, ocultarCodigo, ocultarImportes,
                ocultarDesarrollador, titulo, red1, red2)) {
            return;
        }
        opc.setEmpresa(empresa.getText());
        opc.setDireccion(direccion.getText());
        opc.setTelefono(telefono.getText());
        opc.setLeyenda(leyenda.getText());
        opc.setMostrarLeyenda(mostrarLeyenda.isSelected() ? "si" : "no");
        opc.setTamanio((String) tamanio.getSelectedItem());
        opc.setModeloComprobante((Integer) modelo.getSelectedItem());
        opc.setOcultarDecimales(ocultarDecimales.isSelected() ? 1 : 0);
        opc.setOcultarCodigo(ocultarCodigo.isSelected());
        opc.setOcultarImportesRemito(ocultarImportes.isSelected() ? 1 : 0);
        opc.setOcultarDesarrollador(ocultarDesarrollador.isSelected() ? 1 : 0);
        opc.setTitPers(titulo.getText());
        opc.setRed1(red1.getText());
        opc.setRed2(red2.getText());
        // The reloaded Opciones replaces the edited object, so reports read what was stored; the
        // leyenda is then set again from the text field on that new object.
        con.guardarOpciones(opc);
        opc = con.getOpciones();
        opc.setLeyenda(leyenda.getText());
    }

    private void proximoNumero(boolean remito) {
        // showInputDialog returns null on Cancel, which ends the action without changes.
        String texto = JOptionPane.showInputDialog(this, "Número del próximo " + (remito ? "remito:" : "presupuesto:"));
        if (texto == null) {
            return;
        }
        try {
            int num = Integer.parseInt(texto.trim());
            // One less than the number typed is stored: entering 100 passes 99.
            if (remito) con.setStartRemitos(num - 1); else con.setStartPresupuestos(num - 1);
        } catch (NumberFormatException ex) {
            aviso(this, "Ingrese un número entero.");
        }
    }

    private void borrarTodo(String tabla) {
        if (!confirmar("¿Borrar TODOS los " + tabla + "? Esta acción no se puede deshacer.")) {
            return;
        }
        // The default branch covers "remitos"; borrarTodo is called only with the four names from
        // the Opciones menu.
        switch (tabla) {
            case "clientes": con.borrarClientes(); break;
            case "productos": con.borrarProductos(); break;
            case "presupuestos": con.borrarPresupuestos(); break;
            default: con.borrarRemitos();
        }
        actualizarTablas();
    }

    private void activar() {
        // The current serial is offered as the starting text.
        String serial = JOptionPane.showInputDialog(this, "Ingrese el número de serie:", opc.getSerial());
        if (serial == null) {
            return;
        }
        // The serial is trimmed and saved before the licence worker is started again.
        opc.setSerial(serial.trim());
        con.guardarOpciones(opc);
        Workers.workerLicencia();
    }

    private boolean confirmar(String pregunta) {
        // Closing the dialog counts as No.
        return JOptionPane.showConfirmDialog(this, pregunta, "Confirmar", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
