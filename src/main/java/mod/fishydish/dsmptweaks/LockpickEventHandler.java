/*
 * Lets a held item with the id chovys_apocalypse_mod:lockpick strip the Lock entry from a chest's
 * saved tag, on the server, at the cost of one durability. Every server-side lockpick click on a
 * chest is denied and cancelled, so the chest does not open. Other items, off-hand clicks and
 * non-chest blocks pass through untouched.
 */
package mod.fishydish.dsmptweaks;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "dsmptweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LockpickEventHandler {

    /**
     * Highest priority lets this listener cancel the click before normal-priority listeners see
     * it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        InteractionHand hand = event.getHand();

        // Only process main hand interactions
        if (hand != InteractionHand.MAIN_HAND) {
            return;
        }

        ItemStack heldItem = player.m_21120_(hand);
        if (heldItem.m_41619_()) {
            return;
        }

        // Check if item is a lockpick by registry name
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(heldItem.m_41720_());
        // The hand, empty-stack and id checks run on both sides. Only after them does the client
        // return, and it returns without cancelling.
        if (itemId == null || !itemId.toString().equals("chovys_apocalypse_mod:lockpick")) {
            return;
        }

        // Only process on server side
        if (player.m_9236_().f_46443_) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockEntity blockEntity = player.m_9236_().m_7702_(pos);

        // Check if it's a chest
        if (!(blockEntity instanceof ChestBlockEntity chest)) {
            return;
        }

        // Check if chest is locked
        boolean isLocked = !chest.m_7525_(player);
        // Locked means m_7525_ returned false for this player. The unlocked case shows a yellow
        // message and blocks the chest without spending durability.
        if (!isLocked) {
            player.m_5661_(Component.m_237113_("Chest is already unlocked!").m_130940_(ChatFormatting.YELLOW), true);
            event.setUseBlock(Event.Result.DENY);
            event.setCanceled(true);
            return;
        }

        // Try to unlock the chest using NBT manipulation
        try {
            // The tag is edited and passed back through m_142466_, then m_6596_ is called. A chest
            // that failed m_7525_ but has no Lock key goes to the else branch, which shows the
            // same yellow message.
            CompoundTag nbt = chest.m_187482_();

            // Check if chest has Lock tag and remove it
            if (nbt.m_128441_("Lock")) {
                nbt.m_128473_("Lock");
                chest.m_142466_(nbt);
                chest.m_6596_();

                player.m_5661_(Component.m_237113_("Chest unlocked!").m_130940_(ChatFormatting.GREEN), true);
                // Durability drops by one only when a Lock key was actually removed. The callback
                // passes the same hand to m_21190_.
                heldItem.m_41622_(1, player, (p) -> p.m_21190_(hand));
            } else {
                player.m_5661_(Component.m_237113_("Chest is already unlocked!").m_130940_(ChatFormatting.YELLOW), true);
            }

        } catch (Exception e) {
            // Any exception only yields a red message and a stack trace; the deny and cancel below
            // still run.
            player.m_5661_(Component.m_237113_("Failed to unlock chest!").m_130940_(ChatFormatting.RED), true);
            e.printStackTrace();
        }

        // Prevent opening the chest
        event.setUseBlock(Event.Result.DENY);
        event.setCanceled(true);
    }
}
