// Runs the androidx data binding generator before javac, as the Android Gradle plugin does: strips the <layout>
// tags from the layouts for aapt, writes the layout info and the *Binding classes, and a class carrying
// @BindingBuildInfo so that the databinding-compiler processor runs in javac (it writes the *BindingImpl classes
// and DataBinderMapperImpl). Arguments: the app package, the res folder, the output folder.
import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.DataBindingBuilder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;

import java.io.File;
import java.util.List;

public class DataBinding {
    public static void main(String[] args) throws Exception {
        String pkg = args[0];
        File out = new File(args[2]).getAbsoluteFile();
        File info = new File(out, "layout-info"), classLog = new File(out, "class-log"), log = new File(out, "log");
        classLog.mkdirs();
        log.mkdirs();
        DataBindingBuilder.GradleFileWriter writer = new DataBindingBuilder.GradleFileWriter(new File(out, "java").getPath());
        LayoutXmlProcessor processor = new LayoutXmlProcessor(pkg, writer, file -> file, true);
        // Stripped copies of the layouts, without the <layout> tags, go to out/res, and aapt is
        // given that folder in place of the res folder.
        processor.processResources(new LayoutXmlProcessor.ResourceInput(false, new File(args[1]).getAbsoluteFile(), new File(out, "res")), false, true);
        // The layout info has to be written before BaseDataBinder runs, because the binder reads
        // the layouts from this folder.
        processor.writeLayoutInfoFiles(info);
        new BaseDataBinder(new LayoutInfoInput(new LayoutInfoInput.Args(List.of(), List.of(), info, List.of(), classLog, log, pkg, false, null, true, false, true)), null)
                .generateAll(writer);
        // Without a class carrying @BindingBuildInfo, the databinding-compiler processor does
        // nothing, and no *BindingImpl or DataBinderMapperImpl is written.
        writer.writeToFile(pkg + ".DataBindingTrigger",
                "package " + pkg + ";\n\n@androidx.databinding.BindingBuildInfo\npublic class DataBindingTrigger {\n}\n");
    }
}
