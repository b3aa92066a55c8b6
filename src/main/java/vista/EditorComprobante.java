/*
 * Editor of a presupuesto or remito: the client (a registered one, whose data is copied into the
 * comprobante, or one typed here), the dates, the event, the observations and the item lines. A
 * product chosen from the list is added as "[cod] descripcion", the form the reports cut to hide
 * the code.
 */
package vista;

import controlador.Funciones;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import modelo.Cliente;
import modelo.Item;
import modelo.Presupuesto;
import modelo.Producto;
import modelo.Remito;

/**
 * Has no state of its own: each call builds a fresh form from the given Presupuesto and lists, and
 * writes back into that same object only when the user accepts data that passes every check.
 */
public class EditorComprobante {

    //carga los datos de p en el editor; devuelve true si se aceptaron y quedaron en p
    public static boolean editar(Component padre, Presupuesto p, List<Cliente> clientes, List<Producto> productos) {
        // Index 0 is the unregistered option, so combo index k > 0 stands for clientes.get(k - 1),
        // an offset used again when the form is accepted. If no client's cod equals p.getCodcli(),
        // as with codcli 0, index 0 stays selected.
        JComboBox<String> cliente = new JComboBox<>();
        cliente.addItem("(No registrado)");
        for (Cliente c : clientes) {
            cliente.addItem(c.getCod() + " - " + Funciones.capitalize(c.getNombre()));
            if (c.getCod() == p.getCodcli()) {
                cliente.setSelectedIndex(cliente.getItemCount() - 1);
            }
        }
        // The typed client fields start with the comprobante's own copy of the client data, which
        // for a registered client is the copy taken when it was last saved.
        JTextField nombre = new JTextField(p.getNombre(), 25), direccion = new JTextField(p.getDireccion()),
                ecalles = new JTextField(p.getEcalles()), localidad = new JTextField(p.getLocalidad()),
                telefono = new JTextField(p.getTelefono()), email = new JTextField(p.getEmail()),
                fecha = new JTextField(Funciones.dateAString(p.getFecha())),
                valido = new JTextField(Funciones.dateAString(p.getValido())),
                fechaEvento = new JTextField(Funciones.dateAString(p.getFechaEvento())),
                lugarEvento = new JTextField(p.getLugarEvento()), obs = new JTextField(p.getObs());

        // Cant. and P. Unitario are kept as text in the table and become numbers only when the
        // form is accepted.
        DefaultTableModel modeloItems = new DefaultTableModel(new String[]{"Detalle", "Cant.", "P. Unitario"}, 0);
        for (Item it : p.getItems()) {
            // Double.toString(2.0) gives "2.0", which removerDecimalesSiSonCero turns into "2";
            // the price keeps its ".0", and both parse back to the same value.
            modeloItems.addRow(new Object[]{it.getDetalle(), Funciones.removerDecimalesSiSonCero(Double.toString(it.getCant())),
                Double.toString(it.getImporte())});
        }
        JTable tablaItems = new JTable(modeloItems);
        JComboBox<String> producto = new JComboBox<>();
        producto.addItem("Agregar producto...");
        for (Producto pr : productos) {
            producto.addItem("[" + pr.getCod() + "] " + pr.getDescripcion());
        }
        // Same offset as the client list: entry i of the product combo is productos.get(i - 1),
        // with index 0 the prompt text.
        producto.addActionListener(e -> {
            int i = producto.getSelectedIndex();
            if (i > 0) {
                // The row takes the combo text "[cod] descripcion" as detalle, quantity 1 and the
                // sale price valor1; a product with cod 7 and price 150 adds "[7] ...", "1",
                // "150.0".
                modeloItems.addRow(new Object[]{producto.getSelectedItem(), "1", Double.toString(productos.get(i - 1).getValor1())});
                // Going back to index 0 fires this listener again, but the i > 0 check keeps it
                // from adding a row, and the same product can then be chosen again.
                producto.setSelectedIndex(0);
            }
        });
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botones.add(producto);
        botones.add(Principal.boton("Agregar ítem", e -> modeloItems.addRow(new Object[]{"", "1", "0"})));
        // With no row selected getSelectedRow gives -1 and the button does nothing.
        botones.add(Principal.boton("Quitar ítem", e -> {
            if (tablaItems.getSelectedRow() >= 0) {
                modeloItems.removeRow(tablaItems.getSelectedRow());
            }
        }));
        JPanel panelItems = new JPanel(new BorderLayout());
        JScrollPane scroll = new JScrollPane(tablaItems);
        scroll.setPreferredSize(new java.awt.Dimension(420, 150));
        panelItems.add(scroll);
        panelItems.add(botones, BorderLayout.SOUTH);

        // A remito gets no valid-until field; below, its valido is set to its fecha.
        boolean remito = p instanceof Remito;
        List<String> etiquetas = new ArrayList<>(List.of("Cliente registrado", "Nombre (no registrado)", "Dirección",
                "Entre calles", "Localidad", "Teléfono", "Email", "Fecha (dd/mm/aaaa)"));
        List<JComponent> campos = new ArrayList<>(List.of(cliente, nombre, direccion, ecalles, localidad, telefono, email, fecha));
        // etiquetas and campos must keep the same order and length, because formulario pairs label
        // i with field i.
        if (!remito) {
            etiquetas.add("Válido hasta (dd/mm/aaaa)");
            campos.add(valido);
        }
        etiquetas.addAll(List.of("Fecha del evento (dd/mm/aaaa)", "Lugar del evento", "Observaciones", "Ítems"));
        campos.addAll(List.of(fechaEvento, lugarEvento, obs, panelItems));

        // The loop shows the form again after each rejected input, keeping the values typed so
        // far; Cancel ends it with false and leaves p untouched.
        while (Principal.formulario(padre, remito ? "Remito" : "Presupuesto", etiquetas.toArray(new String[0]),
                campos.toArray(new JComponent[0]))) {
            // A cell still in edit mode has not yet written its text to the model, so without this
            // its last value would be lost.
            if (tablaItems.isEditing()) {
                tablaItems.getCellEditor().stopCellEditing();
            }
            // stringADate returns null for text that is not dd/MM/yyyy, so one null check below
            // covers all three dates.
            Date dFecha = Funciones.stringADate(fecha.getText().trim()),
                    dValido = remito ? dFecha : Funciones.stringADate(valido.getText().trim()),
                    dEvento = Funciones.stringADate(fechaEvento.getText().trim());
            if (dFecha == null || dValido == null || dEvento == null) {
                Principal.aviso(padre, "Las fechas deben tener la forma dd/mm/aaaa, por ejemplo 24/12/2026");
                continue;
            }
            // With a registered client chosen the typed name is ignored, so the name is required
            // only at index 0.
            int elegido = cliente.getSelectedIndex();
            if (elegido == 0 && nombre.getText().trim().isEmpty()) {
                Principal.aviso(padre, "Elija un cliente registrado o escriba el nombre del cliente.");
                continue;
            }
            // Rows are read into a new list, so a bad number in any row leaves p's items as they
            // were. Principal.numero takes comma or point, so "1250,50" and "1250.50" both give
            // 1250.5.
            List<Item> items = new ArrayList<>();
            try {
                for (int f = 0; f < modeloItems.getRowCount(); f++) {
                    Item it = new Item();
                    it.setDetalle(modeloItems.getValueAt(f, 0).toString());
                    it.setCant(Principal.numero(modeloItems.getValueAt(f, 1).toString()));
                    it.setImporte(Principal.numero(modeloItems.getValueAt(f, 2).toString()));
                    items.add(it);
                }
            } catch (NumberFormatException ex) {
                Principal.aviso(padre, "La cantidad y el precio de cada ítem deben ser números, por ejemplo 1250.50");
                continue;
            }
            // The registered client's current data is copied into the comprobante, replacing
            // whatever was typed in the client fields.
            if (elegido > 0) {
                Cliente c = clientes.get(elegido - 1);
                p.setCodcli(c.getCod());
                p.setNombre(c.getNombre());
                p.setDireccion(c.getDireccion());
                p.setEcalles(c.getEcalles());
                p.setLocalidad(c.getLocalidad());
                p.setTelefono(c.getTelefono());
                p.setEmail(c.getEmail());
            } else {
                // codcli 0 records an unregistered client; the typed fields are stored as they
                // stand, only the name being trimmed.
                p.setCodcli(0);
                p.setNombre(nombre.getText().trim());
                p.setDireccion(direccion.getText());
                p.setEcalles(ecalles.getText());
                p.setLocalidad(localidad.getText());
                p.setTelefono(telefono.getText());
                p.setEmail(email.getText());
            }
            p.setFecha(dFecha);
            p.setValido(dValido);
            p.setFechaEvento(dEvento);
            p.setLugarEvento(lugarEvento.getText());
            p.setObs(obs.getText());
            // p is changed only after every check has passed, so a rejected or cancelled form
            // never leaves it half updated.
            p.setItems(items);
            return true;
        }
        return false;
    }
}
