/*
 * Swaps in an image pipeline that runs under Robolectric without loading native libraries.
 */
package com.rs.dhb.base.app;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/** Robolectric's application (it picks Test + the manifest's class): Fresco without native code. */
public class TestDhbApplication extends DhbApplication {

    @Override
    public void onCreate() {
        // Set before super.onCreate, so it is already in force for any native loading the base
        // setup starts.
        SoLoader.setInTestMode();
        super.onCreate();
    }

    @Override
    protected ImagePipelineConfig imagePipelineConfig() {
        // Heap buffer memory and the Java transcoder replace their native counterparts.
        return ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
    }
}
