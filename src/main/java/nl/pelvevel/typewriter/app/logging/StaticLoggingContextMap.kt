/*
 * One process-wide thread-safe map holding string logging context values.
 */
package nl.pelvevel.typewriter.app.logging

import java.util.concurrent.ConcurrentHashMap

internal object StaticLoggingContextMap : ConcurrentHashMap<String, String>()
