/*
 * Replaces the first Component argument of SubmitNodeStorage.submitNameTag at method entry, so the
 * name tag is submitted as the result of ComponentRewriter.rewrite applied with the
 * configuration's active band list.
 */
package bravarix.mixin;

import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import bravarix.ComponentRewriter;
import bravarix.BravaRixClient;

@Mixin(SubmitNodeStorage.class)
public abstract class NameTagFeatureRendererMixin {

    @ModifyVariable(
            method = "submitNameTag",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private Component bravarix$rewriteNameTag(Component name) {
        // The config is read on every call, so a list saved from the settings screen applies to
        // the next submitted name tag.
        return ComponentRewriter.rewrite(name, BravaRixClient.getConfig().getActive());
    }
}
