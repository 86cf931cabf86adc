package com.lanratix.weitac.transcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lanratix.weitac.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The probe that video publishing runs before a transcode: the tool the app ships, and its output. */
@RunWith(AppTestRunner.class)
public class MediaProberTest {

    @Test
    public void aProbeRunsTheShippedToolAndOutlastsALongErrorOutput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("lib").toFile();
        File tool = new File(dir, "libffmpeg.so");
        dir.deleteOnExit();
        tool.deleteOnExit();
        // more error output than a pipe holds, then the sections on standard output; a tool that
        // nobody reads is stopped after 20 s
        Files.write(tool.toPath(), ("#!/bin/sh\n"
                + "exec timeout 20 sh -c \"head -c 200000 /dev/zero | tr '\\\\0' e >&2; "
                + "printf '[STREAM]\\\\nindex=0\\\\ncodec_type=video\\\\n[/STREAM]\\\\n[FORMAT]\\\\nduration=12.5\\\\n[/FORMAT]\\\\n'\"\n")
                .getBytes(StandardCharsets.UTF_8));
        tool.setExecutable(true);
        app.getApplicationInfo().nativeLibraryDir = dir.getPath();
        assertEquals("12.5", MediaProber.probe("clip.mp4", app).getFormatValue("duration"));
    }
}
