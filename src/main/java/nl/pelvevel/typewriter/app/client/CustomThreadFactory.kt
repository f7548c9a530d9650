/*
 * Wraps the default thread factory; when given, nameFormat is formatted with a counter starting at
 * 0 to name each thread, and daemon sets its daemon flag, while null leaves either unchanged.
 */
package nl.pelvevel.typewriter.app.client

import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class CustomThreadFactory(private val nameFormat: String? = null, private val daemon: Boolean? = null) : ThreadFactory {
    private val count = AtomicLong(0)

    override fun newThread(r: Runnable): Thread {
        val thread: Thread = Executors.defaultThreadFactory().newThread(r)

        nameFormat?.let { thread.name = String.format(Locale.ROOT, nameFormat, count.getAndIncrement()) }
        daemon?.let { thread.isDaemon = daemon }
        return thread
    }
}
