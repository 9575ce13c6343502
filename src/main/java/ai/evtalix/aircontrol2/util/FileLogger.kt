package ai.evtalix.aircontrol2.util

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Writes each message logged through the logger from [start] as one line of the file at
 * [filePath], until [stop] closes the file.
 */
class FileLogger(
    private val loggerName: String,
    private val filePath: String
) {
    private val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
    private var encoder: PatternLayoutEncoder? = null
    private var appender: FileAppender<ILoggingEvent>? = null

    fun start(): Logger {
        // The folder must exist before the appender opens the file.
        File(filePath).parentFile?.mkdirs()

        encoder = PatternLayoutEncoder().apply {
            context = loggerContext
            pattern = "%msg%n"
            start()
        }

        appender = FileAppender<ILoggingEvent>().apply {
            context = loggerContext
            file = filePath
            setEncoder(this@FileLogger.encoder)
            start()
        }

        val logbackLogger = LoggerFactory.getLogger(loggerName) as ch.qos.logback.classic.Logger
        logbackLogger.addAppender(appender)
        return logbackLogger
    }

    fun stop() {
        val logbackLogger = LoggerFactory.getLogger(loggerName) as ch.qos.logback.classic.Logger
        appender?.let { logbackLogger.detachAppender(it) }
        encoder?.stop()
        appender?.stop()
    }
}
