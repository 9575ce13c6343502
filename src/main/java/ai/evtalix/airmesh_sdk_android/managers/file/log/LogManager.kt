/*
 * Writes raw strings to a file through Logback with the pattern "%msg%n", so each log call adds
 * one line with no timestamp or level. Construction creates the directory if it is missing and
 * starts the appender, so callers can log right away. start can be called again because it first
 * stops and detaches the previous appender and encoder before it builds new ones.
 */
package ai.evtalix.airmesh_sdk_android.managers.file.log

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class LogManager(
    private val loggerName: String,
    private val directoryPath: String,
    private val filePath: String
) : ILogManager {
    /**
     * This cast fails when SLF4J is bound to a backend other than Logback.
     */
    private var loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
    private var encoder: PatternLayoutEncoder? = null
    private var appender: FileAppender<ILoggingEvent>? = null

    private var logger: Logger? = null

    /**
     * Starts file logger
     */
    init {
        val directory = File(directoryPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        start()
    }

    override fun start() {
        stop()
        encoder = PatternLayoutEncoder().apply {
            context = loggerContext
            pattern = "%msg%n"
            start()
        }

        appender = FileAppender<ILoggingEvent>().apply {
            context = loggerContext
            file = filePath
            setEncoder(this@LogManager.encoder)
            start()
        };

        // Loggers are looked up by name, so two managers with the same loggerName share one
        // logger, and each adds its own appender to it.
        val logbackLogger = LoggerFactory.getLogger(loggerName) as ch.qos.logback.classic.Logger
        logbackLogger.addAppender(appender)
        logger = logbackLogger
    }

    override fun log(data: String) {
        logger?.info(data)
    }

    override fun stop() {
        // The appender is detached before it is stopped, so the logger no longer routes events to
        // a stopped appender.
        appender?.let { (logger as? ch.qos.logback.classic.Logger)?.detachAppender(it) }
        encoder?.stop()
        appender?.stop()
    }
}
