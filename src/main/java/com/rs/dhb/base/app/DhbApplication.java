package com.rs.dhb.base.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.orm.SugarContext;
import com.rs.dhb.config.SystemConfig;

/**
 * The application: sets up the local database (Sugar), images (Fresco) and the app context.
 */
public class DhbApplication extends Application {

    /** The buyer's app-wide settings as loaded from the server; null until loaded. */
    public static SystemConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before the libraries start, so app code that reads the context finds it.
        AppGlobals.appContext = getApplicationContext();
        // Sugar must be set up before any local cart row is read or saved.
        SugarContext.init(this);
        Fresco.initialize(this, imagePipelineConfig());
    }

    /**
     * Protected so a subclass can change the image setup. Here it is the builder's defaults.
     */
    protected ImagePipelineConfig imagePipelineConfig() {
        return ImagePipelineConfig.newBuilder(this).build();
    }
}
