package nl.pelvevel.typewriter.app.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.time.Instant
import java.util.logging.Formatter
import java.util.logging.LogRecord

/**
 * One line per record: time, level, logger, message, then every StaticLoggingContextMap entry as
 * key=value, then the stack trace of the record's throwable, if any. Named in logging.properties.
 */
class StaticLoggingContextFormatter : Formatter() {
    override fun format(record: LogRecord): String {
        val context = StaticLoggingContextMap.entries.sortedBy { it.key }.joinToString(" ") { "${it.key}=${it.value}" }
        val line = "${Instant.ofEpochMilli(record.millis)} ${record.level} ${record.loggerName} - ${formatMessage(record)} [$context]\n"
        val thrown = record.thrown ?: return line
        val trace = StringWriter()
        PrintWriter(trace).use { thrown.printStackTrace(it) }
        return line + trace
    }
}
