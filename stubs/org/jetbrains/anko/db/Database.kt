// Stand-in for Anko's SQLite helpers (anko-sqlite), written from this app's DAOs: select/insert/update
// query builders, row parsers and table creation, all on Android's own SQLiteDatabase. Values always
// go to SQLite as bound parameters. Anko is not served.
package org.jetbrains.anko.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

interface SqlTypeModifier {
    val modifier: String
}

interface SqlType {
    val name: String
    operator fun plus(m: SqlTypeModifier): SqlType
}

private class SqlTypeImpl(override val name: String, val modifiers: List<String> = emptyList()) : SqlType {
    override fun plus(m: SqlTypeModifier): SqlType = SqlTypeImpl(name, modifiers + m.modifier)
    override fun toString(): String = (listOf(name) + modifiers).joinToString(" ")
}

private class SqlTypeModifierImpl(override val modifier: String) : SqlTypeModifier

val INTEGER: SqlType = SqlTypeImpl("INTEGER")
val REAL: SqlType = SqlTypeImpl("REAL")
val TEXT: SqlType = SqlTypeImpl("TEXT")
val BLOB: SqlType = SqlTypeImpl("BLOB")
val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifierImpl("PRIMARY KEY")
val UNIQUE: SqlTypeModifier = SqlTypeModifierImpl("UNIQUE")
val NOT_NULL: SqlTypeModifier = SqlTypeModifierImpl("NOT NULL")

enum class SqlOrderDirection { ASC, DESC }

interface RowParser<out T> {
    fun parseRow(columns: Array<Any?>): T
}

interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any?>): T
}

private fun quote(name: String) = "`" + name.replace("`", "``") + "`"

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    execSQL("CREATE TABLE $ifNot${quote(tableName)}(" +
            columns.joinToString(", ") { "${quote(it.first)} ${it.second}" } + ")")
}

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    execSQL("DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + quote(tableName))
}

private fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val values = ContentValues()
    for ((key, value) in this) {
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, value)
            is Byte -> values.put(key, value)
            is Short -> values.put(key, value)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Float -> values.put(key, value)
            is Double -> values.put(key, value)
            is String -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            else -> throw IllegalArgumentException("Non-supported value type: ${value.javaClass.name}")
        }
    }
    return values
}

fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert(tableName, null, values.toContentValues())

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName, emptyArray())

fun SQLiteDatabase.select(tableName: String, vararg columns: String): SelectQueryBuilder =
    SelectQueryBuilder(this, tableName, arrayOf(*columns))

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>): UpdateQueryBuilder =
    UpdateQueryBuilder(this, tableName, values.toContentValues())

private val PLACEHOLDER = Regex("\\{(\\w+)\\}")

private fun bindArg(value: Any?): String = when (value) {
    is Boolean -> if (value) "1" else "0"
    else -> value.toString()
}

/** Turns "{name}" placeholders into "?" and lists the named values in their order, for binding. */
private fun placeholders(select: String, args: Array<out Pair<String, Any>>): Pair<String, Array<String>> {
    val named = args.toMap()
    val bound = ArrayList<String>()
    // Each placeholder becomes ? and its value is bound as a string, with true and false as 1 and
    // 0, whereas Anko writes the value into the SQL text itself and quotes strings.
    val sql = PLACEHOLDER.replace(select) { match ->
        val name = match.groupValues[1]
        if (!named.containsKey(name)) throw IllegalStateException("Can't find a value for key $name")
        bound.add(bindArg(named[name]))
        "?"
    }
    return sql to bound.toTypedArray()
}

abstract class WhereQueryBuilder<B : WhereQueryBuilder<B>> {
    protected var selection: String? = null
    protected var selectionArgs: Array<String>? = null

    @Suppress("UNCHECKED_CAST")
    fun whereArgs(select: String, vararg args: Pair<String, Any>): B {
        val (sql, bound) = placeholders(select, args)
        // A second where call, here or in whereSimple, just replaces the earlier selection,
        // whereas Anko's query builders throw because a selection was already applied.
        selection = sql
        selectionArgs = bound
        return this as B
    }

    /** The older name of [whereSimple] for a selection with no arguments. */
    fun where(select: String): B = whereSimple(select)

    @Suppress("UNCHECKED_CAST")
    fun whereSimple(select: String, vararg args: String): B {
        selection = select
        selectionArgs = arrayOf(*args)
        return this as B
    }
}

class SelectQueryBuilder(
    private val db: SQLiteDatabase,
    private val tableName: String,
    private val columns: Array<String>
) : WhereQueryBuilder<SelectQueryBuilder>() {
    private val orderBy = ArrayList<String>()

    fun orderBy(value: String, direction: SqlOrderDirection = SqlOrderDirection.ASC): SelectQueryBuilder {
        orderBy.add("$value ${direction.name}")
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T {
        val cursor = db.query(tableName, if (columns.isEmpty()) null else columns, selection, selectionArgs,
            null, null, if (orderBy.isEmpty()) null else orderBy.joinToString(", "))
        return cursor.use { it.f() }
    }

    fun <T : Any> parseList(parser: RowParser<T>): List<T> = exec { parseList(parser) }
    fun <T : Any> parseList(parser: MapRowParser<T>): List<T> = exec { parseList(parser) }
    fun <T : Any> parseSingle(parser: RowParser<T>): T = exec { parseSingle(parser) }
    fun <T : Any> parseSingle(parser: MapRowParser<T>): T = exec { parseSingle(parser) }
}

class UpdateQueryBuilder(
    private val db: SQLiteDatabase,
    private val tableName: String,
    private val values: ContentValues
) : WhereQueryBuilder<UpdateQueryBuilder>() {
    /** Runs the update and returns the number of rows changed. */
    fun exec(): Int = db.update(tableName, values, selection, selectionArgs)
}

private fun Cursor.columnValue(index: Int): Any? = when (getType(index)) {
    Cursor.FIELD_TYPE_NULL -> null
    Cursor.FIELD_TYPE_INTEGER -> getLong(index)
    Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
    Cursor.FIELD_TYPE_STRING -> getString(index)
    else -> getBlob(index)
}

private fun Cursor.rowArray(): Array<Any?> = Array(columnCount) { columnValue(it) }

private fun Cursor.rowMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    for (i in 0 until columnCount) map[getColumnName(i)] = columnValue(i)
    return map
}

fun <T : Any> Cursor.parseList(parser: RowParser<T>): List<T> {
    val list = ArrayList<T>(count)
    while (moveToNext()) list.add(parser.parseRow(rowArray()))
    return list
}

fun <T : Any> Cursor.parseList(parser: MapRowParser<T>): List<T> {
    val list = ArrayList<T>(count)
    while (moveToNext()) list.add(parser.parseRow(rowMap()))
    return list
}

fun <T : Any> Cursor.parseSingle(parser: RowParser<T>): T {
    if (count != 1) throw SQLiteException("parseSingle accepts only cursors with a single entry, this one has $count")
    moveToFirst()
    return parser.parseRow(rowArray())
}

fun <T : Any> Cursor.parseSingle(parser: MapRowParser<T>): T {
    if (count != 1) throw SQLiteException("parseSingle accepts only cursors with a single entry, this one has $count")
    moveToFirst()
    return parser.parseRow(rowMap())
}

private typealias SQLiteException = android.database.sqlite.SQLiteException

/**
 * Only the four-column overload exists in this stub, while Anko offers rowParser for other column
 * counts as well.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, R> rowParser(parser: (T1, T2, T3, T4) -> R): RowParser<R> = object : RowParser<R> {
    override fun parseRow(columns: Array<Any?>): R {
        if (columns.size != 4) throw SQLiteException("Invalid row: 4 columns required, ${columns.size} found")
        return parser(columns[0] as T1, columns[1] as T2, columns[2] as T3, columns[3] as T4)
    }
}

inline fun <reified T : Any> classParser(): RowParser<T> = classParser(T::class.java)

/** Builds each row through the class's public constructor whose parameter count matches the columns. */
fun <T : Any> classParser(clazz: Class<T>): RowParser<T> {
    val constructors = clazz.declaredConstructors.filter { !it.isSynthetic && Modifier.isPublic(it.modifiers) }
    return object : RowParser<T> {
        override fun parseRow(columns: Array<Any?>): T {
            // The constructor is picked again for each row by column count and fails with
            // IllegalStateException on none or several, whereas Anko picks it once when the parser
            // is made and uses @ClassParserConstructor when several qualify.
            val matching = constructors.filter { it.parameterTypes.size == columns.size }
            val constructor: Constructor<*> = matching.singleOrNull()
                ?: throw IllegalStateException("${clazz.name} needs exactly one public constructor with ${columns.size} parameters, has ${matching.size}")
            val args = Array(columns.size) { castValue(columns[it], constructor.parameterTypes[it]) }
            @Suppress("UNCHECKED_CAST")
            return constructor.newInstance(*args) as T
        }
    }
}

private fun castValue(value: Any?, type: Class<*>): Any? {
    // Null is passed on even for a primitive parameter, so newInstance then fails with
    // IllegalArgumentException, whereas Anko's castValue throws first with a message naming the
    // primitive type.
    if (value == null) return null
    return when (type) {
        java.lang.Long.TYPE, java.lang.Long::class.java -> (value as Number).toLong()
        java.lang.Integer.TYPE, java.lang.Integer::class.java -> (value as Number).toInt()
        java.lang.Short.TYPE, java.lang.Short::class.java -> (value as Number).toShort()
        java.lang.Byte.TYPE, java.lang.Byte::class.java -> (value as Number).toByte()
        java.lang.Double.TYPE, java.lang.Double::class.java -> (value as Number).toDouble()
        java.lang.Float.TYPE, java.lang.Float::class.java -> (value as Number).toFloat()
        java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> (value as Number).toLong() != 0L
        java.lang.Character.TYPE, java.lang.Character::class.java -> (value as String).single()
        else -> value
    }
}
