// Converts the served AARs built on the old android.support packages to AndroidX (run by tools/prepare-android.sh).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new HashSet<>();
        // Each entry of the input folder args[0] maps to args[1]/jetified-<same name>; if args[0]
        // is not a readable folder, listFiles returns null and this loop throws a
        // NullPointerException.
        for (File in : new File(args[0]).listFiles()) {
            mappings.add(new FileMapping(in, new File(args[1], "jetified-" + in.getName())));
        }
        // One processor, loaded with Jetifier's default mapping config, rewrites all the mapped
        // files in a single transform2 call.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
                .transform2(mappings, true, false);
    }
}
