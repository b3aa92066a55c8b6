/*
 * Static helpers shared by the data layer, the table models and the reports: text case, dates as
 * dd/MM/yyyy text, rounding and number formatting, the item list as one text column, the client
 * lookup and the local serial check.
 */
package controlador;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import modelo.Cliente;
import modelo.Item;

public class Funciones {

    private static final String FORMATO_FECHA = "dd/MM/yyyy";
    private static final DecimalFormatSymbols SIMBOLOS = new DecimalFormatSymbols(new Locale("es", "AR"));

    //primera letra de cada palabra en mayuscula: "juan perez" da "Juan Perez"
    public static String capitalize(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean inicio = true;
        for (char c : s.toCharArray()) {
            sb.append(inicio ? Character.toUpperCase(c) : c);
            inicio = c == ' ';
        }
        return sb.toString();
    }

    //solo la primera letra del texto en mayuscula
    public static String pMayus(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String dateAString(Date fecha) {
        return new SimpleDateFormat(FORMATO_FECHA).format(fecha);
    }

    //devuelve null si el texto no es una fecha dd/MM/yyyy
    public static Date stringADate(String fecha) {
        try {
            return new SimpleDateFormat(FORMATO_FECHA).parse(fecha);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String devolverFechaActualStr() {
        return dateAString(new Date());
    }

    //importe para las listas, sin separador de miles: 1234.5 da "1234,50"
    public static String douToStr(double d) {
        return new DecimalFormat("0.00", SIMBOLOS).format(d);
    }

    //importe para los comprobantes, con separador de miles: 1234.5 da "1.234,50"
    public static String douToStrReportes(double d) {
        return new DecimalFormat("#,##0.00", SIMBOLOS).format(d);
    }

    //redondea a la cantidad de decimales indicada, la mitad hacia arriba
    public static double formatearDecimales(double d, int decimales) {
        return BigDecimal.valueOf(d).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }

    //"5.0" da "5", "2.5" queda igual
    public static String removerDecimalesSiSonCero(String num) {
        if (num.matches("-?\\d+\\.0+")) {
            return num.substring(0, num.indexOf('.'));
        }
        return num;
    }

    //numero de comprobante con ocho cifras: "57" da "00000057"
    public static String formatearNumRecibo(String num) {
        return String.format("%8s", num).replace(' ', '0');
    }

    //la lista de items se guarda como JSON en una sola columna
    public static String itemsToString(List<Item> items) {
        return new Gson().toJson(items);
    }

    public static List<Item> stringToItems(String items) {
        List<Item> lista = new Gson().fromJson(items, new TypeToken<ArrayList<Item>>(){}.getType());
        return lista == null ? new ArrayList<Item>() : lista;
    }

    //devuelve null si no hay un cliente con ese codigo
    public static Cliente getClientePorCod(int cod) {
        Conector con = new Conector();
        con.conectar();
        ArrayList<Cliente> clientes = con.getClientes();
        con.cerrar();
        for (Cliente c : clientes) {
            if (c.getCod() == cod) {
                return c;
            }
        }
        return null;
    }

    // The rule that tells a valid serial is not part of these sources, so no serial is accepted
    // here: the licence stays in force and the program runs in its DEMO mode.
    public static boolean keyPresupuestos(String serial) {
        return false;
    }
}
