package me.galriZo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import me.galriZo.feature.galvaro.ui.GalvaRoActivity
import me.galrizo.lite.R
import model.FieldInfo
import model.MethodInfo
import org.jf.dexlib2.AccessFlags
import org.jf.dexlib2.Opcodes
import org.jf.dexlib2.immutable.ImmutableClassDef
import org.jf.dexlib2.immutable.ImmutableDexFile
import org.jf.dexlib2.immutable.ImmutableField
import org.jf.dexlib2.immutable.ImmutableMethod
import org.jf.dexlib2.immutable.ImmutableMethodParameter
import org.jf.dexlib2.writer.pool.DexPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalvaRoActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<GalvaRoActivity>()

    /** An APK holding one class com.example.Foo with method run(String) and static field count. */
    private fun testApk(): File {
        val type = "Lcom/example/Foo;"
        val method = ImmutableMethod(type, "run", listOf(ImmutableMethodParameter("Ljava/lang/String;", null, null)), "V",
            AccessFlags.PUBLIC.value or AccessFlags.ABSTRACT.value, null, null, null)
        val field = ImmutableField(type, "count", "I", AccessFlags.PUBLIC.value or AccessFlags.STATIC.value, null, null, null)
        val cls = ImmutableClassDef(type, AccessFlags.PUBLIC.value or AccessFlags.ABSTRACT.value, "Ljava/lang/Object;",
            null, null, null, listOf(field), listOf(method))
        val dex = File(rule.activity.cacheDir, "classes.dex")
        DexPool.writeTo(dex.path, ImmutableDexFile(Opcodes.getDefault(), listOf(cls)))
        val apk = File(rule.activity.cacheDir, "test.apk")
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("classes.dex")); dex.inputStream().copyTo(it) }
        return apk
    }

    /** Opens the file picker through the top bar and answers it with the given file. */
    private fun pick(file: File) {
        rule.onAllNodes(hasClickAction())[1].performClick()
        val shadow = shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun browsesApkAndReturnsPickedMethod() {
        pick(testApk())
        waitForText("com")
        rule.onNodeWithText("com").performClick()
        rule.onNodeWithText("example").performClick()
        rule.onNodeWithText("Foo").performClick()
        rule.onNodeWithText("count").assertExists()
        rule.onNodeWithText("run").performClick()
        rule.onNodeWithText("Open").performClick()

        val shadow = shadowOf(rule.activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("com.example.Foo", shadow.resultIntent.getStringExtra("className"))
        val method = shadow.resultIntent.getParcelableExtra<MethodInfo>("methodInfo")!!
        assertEquals("run", method.methodName)
        assertEquals(listOf("java.lang.String"), method.paramTypes)
        assertEquals("void", method.returnType)
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun pickedFieldReturnsItsTypeAndStaticFlag() {
        pick(testApk())
        waitForText("com")
        rule.onNodeWithText("com").performClick()
        rule.onNodeWithText("example").performClick()
        rule.onNodeWithText("Foo").performClick()
        rule.onNodeWithText("count").performClick()
        rule.onNodeWithText("Open").performClick()

        val intent = shadowOf(rule.activity).resultIntent
        assertEquals("com.example.Foo", intent.getStringExtra("className"))
        val field = intent.getParcelableExtra<FieldInfo>("fieldInfo")!!
        assertEquals("count", field.fieldName)
        assertEquals("int", field.type)
        assertTrue(field.isStatic)
    }

    @Test
    fun fileThatIsNoApkShowsError() {
        val file = File(rule.activity.cacheDir, "notes.txt").apply { writeText("no apk") }
        pick(file)
        val prefix = rule.activity.getString(R.string.dex_browser_error_format, "")
        waitForText(prefix)
        rule.onNodeWithText("com").assertDoesNotExist()
    }
}
