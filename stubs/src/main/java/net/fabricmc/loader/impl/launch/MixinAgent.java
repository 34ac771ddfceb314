/* Stand-in for Fabric Loader's mixin bootstrap (Fabric Loader): a java agent that applies the mod's mixin
   config (named in fabric.mod.json) to every class as it loads, on the CLIENT side. */
package net.fabricmc.loader.impl.launch;

import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        // Stdout is surefire's channel while the agent starts: Mixin and the config plugin print to stderr.
        PrintStream out = System.out;
        System.setOut(System.err);
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandInHost.modJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixer = ((StandInMixinService) MixinService.getService()).transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                              ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null
                        || name.matches("(java|jdk|sun|org/spongepowered|org/objectweb/asm|com/google)/.*")) return null;
                try {
                    return mixer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable error) {
                    // The JVM would swallow this and load the class unmixed.
                    error.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
        // The first class through the transformer selects the mixins (the config plugin prints then).
        Class.forName("net.fabricmc.api.ModInitializer", false, ClassLoader.getSystemClassLoader());
        System.setOut(out);
    }
}
