/*
 * Builds the resources with aapt2, then checks every constant in the compiled R class against the
 * R.java aapt2 generated.
 */
package com.melvilin.spiritsprint;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class RTest {
    private static void run(String command) throws Exception {
        // Runs through sh so the string is parsed as a shell line; a nonzero exit fails, reporting
        // the command.
        assertEquals(command, 0, new ProcessBuilder("sh", "-c", command).inheritIO().start().waitFor());
    }

    @Test
    public void aapt2LinksEachResourceUnderItsIdInR() throws Exception {
        run("aapt2 compile --dir src/main/res -o target/res.zip");
        run("aapt2 link -o target/res.apk -I /usr/share/android-framework-res/framework-res.apk"
                + " --manifest src/main/AndroidManifest.xml --java target target/res.zip");
        // Link writes R.java under the manifest's package path.
        String linked = Files.readString(Path.of("target/com/melvilin/spiritsprint/R.java"));
        for (Class<?> type : R.class.getDeclaredClasses())
            for (Field field : type.getDeclaredFields())
                assertTrue(field.getName(), linked.contains(String.format(" %s=0x%08x;", field.getName(), field.getInt(null))));
    }
}
