-- Builds base.db, the empty database the program starts with: sqlite3 base.db < base.sql
-- opciones keeps its old layout (15 columns); Main adds the new columns on the first start.
CREATE TABLE clientes (cod INTEGER PRIMARY KEY AUTOINCREMENT, nombre VARCHAR (60), dni VARCHAR (20),
    fechaalta VARCHAR (10), obs VARCHAR (200), direccion VARCHAR (60), ecalles VARCHAR (60),
    localidad VARCHAR (60), telefono VARCHAR (60), celular VARCHAR (60), email VARCHAR (60),
    a1 VARCHAR (60), a2 VARCHAR (60), a3 VARCHAR (60));
CREATE TABLE productos (cod INTEGER PRIMARY KEY AUTOINCREMENT, descripcion VARCHAR (120), variante VARCHAR (60),
    obs VARCHAR (200), a1 VARCHAR (60), a2 VARCHAR (60), a3 VARCHAR (60), valor1 VARCHAR (20), valor2 VARCHAR (20));
CREATE TABLE presupuestos (cod INTEGER PRIMARY KEY AUTOINCREMENT, codcli INTEGER, fecha VARCHAR (10),
    valido VARCHAR (10), items TEXT, obs VARCHAR (200), a1 VARCHAR (60) DEFAULT (''), a2 VARCHAR (60) DEFAULT (''),
    a3 VARCHAR (60) DEFAULT (''), nombre VARCHAR (60), direccion VARCHAR (60), ecalles VARCHAR (60),
    localidad VARCHAR (60), telefono VARCHAR (60), email VARCHAR (60));
CREATE TABLE remitos (cod INTEGER PRIMARY KEY AUTOINCREMENT, codcli INTEGER, fecha VARCHAR (10),
    valido VARCHAR (10), items TEXT, obs VARCHAR (200), a1 VARCHAR (60) DEFAULT (''), a2 VARCHAR (60) DEFAULT (''),
    a3 VARCHAR (60) DEFAULT (''), nombre VARCHAR (60), direccion VARCHAR (60), ecalles VARCHAR (60),
    localidad VARCHAR (60), telefono VARCHAR (60), email VARCHAR (60));
CREATE TABLE opciones (cod INTEGER PRIMARY KEY AUTOINCREMENT, serial VARCHAR (120), empresa VARCHAR (60),
    direccion VARCHAR (60), telefono VARCHAR (60), impresion VARCHAR (2), a1 VARCHAR (60), a2 VARCHAR (60),
    a3 VARCHAR (60), a4 VARCHAR (60), a5 VARCHAR (60), a6 VARCHAR (60), a7 VARCHAR (60), activo INTEGER,
    motivo VARCHAR (200));
-- a1 tamanio (half o full), a2 preview, a3 mostrar leyenda, a4 titulo de remitos, a5 ocultar importes
-- en remitos (0 o 1), a6 ocultar codigo (si o no)
INSERT INTO opciones (serial, empresa, direccion, telefono, impresion, a1, a2, a3, a4, a5, a6, a7, activo, motivo)
    VALUES ('', 'mi empresa', 'calle 123', '011 4444-5555', 'no', 'full', 'si', 'si', '', '0', 'no', '', 0, '');
