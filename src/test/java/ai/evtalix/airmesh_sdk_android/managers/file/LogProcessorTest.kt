/*
 * Checks LogProcessor.createUnifiedLog, which reads line-delimited JSON from the telemetry and
 * equipment files named in a LogOutputPaths and writes one JSON dump that holds the user, the
 * account, a manual flag, the frames and the equipment. Each test writes its source files into one
 * temp directory, calls createUnifiedLog and reads back the file at the returned path.
 */
package ai.evtalix.airmesh_sdk_android.managers.file

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths

import android.app.Application

import java.io.File
import java.nio.file.Files

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogProcessorTest {

    private val dir: File = Files.createTempDirectory("logs").toFile()

    @Test
    fun unifiedLogJoinsTelemetryAndEquipmentLines() {
        File(dir, "telemetry.txt").writeText("{\"a\":1}\n{\"b\":2}\n")
        File(dir, "equipment.txt").writeText("{\"e\":3}\n")
        val seen = mutableListOf<String>()

        // The trailing lambda is handed each source line, and the test expects telemetry lines
        // before equipment lines, each group in file order.
        val path = LogProcessor.createUnifiedLog(
            accountId = 4,
            userId = 7,
            logOutputPaths = LogOutputPaths(dir.path, "$dir/equipment.txt", "$dir/telemetry.txt"),
            fileName = "dump.json",
        ) { seen += it }

        val text = File(path).readText()
        // Comparing from the first `",` onward leaves the leading field before user_id unpinned;
        // frames are joined by ", " inside their brackets.
        assertEquals(
            "\"user_id\": 7,\"account_id\": 4,\"manual\": false,\"frames\": [{\"a\":1}, {\"b\":2}],\"equipment\": [{\"e\":3}]}",
            text.substringAfter("\",")
        )
        assertEquals(listOf("{\"a\":1}", "{\"b\":2}", "{\"e\":3}"), seen)
    }

    @Test
    fun missingSourcesGiveEmptyArraysAndAnEarlierDumpIsReplaced() {
        // An existing dump under the same name must not survive: the assertion expects none of
        // "old" in the result.
        File(dir, "dump.json").writeText("old")

        // Both source paths name files that do not exist, yet the dump is still written, with
        // empty frames and equipment arrays.
        val path = LogProcessor.createUnifiedLog(1, 2, LogOutputPaths(dir.path, "$dir/none.txt", "$dir/none2.txt"), "dump.json")

        assertEquals("\"frames\": [],\"equipment\": []}", File(path).readText().substringAfter("false,"))
    }
}
