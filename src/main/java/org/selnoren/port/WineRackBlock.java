/*
 * Defines a horizontally facing rack block with four bottle compartments on its front face, backed
 * by WineRackBlockEntity. compartment turns a hit position into a slot, and interact uses it to
 * take a bottle out with an empty main hand or put one in from the held stack. Changes to the rack
 * happen only on the server, while the client returns the same result. The comparator output and
 * the drops read the same block entity, so stored bottles affect redstone and fall out when the
 * rack breaks.
 */
package org.selnoren.port;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Four-compartment wine rack. */
public final class WineRackBlock extends Block implements EntityBlock {
	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
	public static final int CAPACITY = 4;
	private final boolean optionalWood;

	WineRackBlock(boolean optionalWood, BlockBehaviour.Properties properties) {
		// With optionalWood the loot table is switched off and optionalWoodDrops builds the drop
		// in code instead.
		super(optionalWood ? properties.noLootTable() : properties);
		this.optionalWood = optionalWood;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
	}

	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The front faces the placing player: looking north places the rack facing south.
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override public BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override public BlockState mirror(BlockState state, Mirror mirror) {
		return rotate(state, mirror.getRotation(state.getValue(FACING)));
	}

	@Override public WineRackBlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new WineRackBlockEntity(pos, state);
	}

	/** 0=top, 1=right, 2=bottom, 3=left on the front face; -1 elsewhere. */
	public static int compartment(BlockState state, BlockHitResult hit) {
		Direction facing = state.getValue(FACING);
		// Only hits on the front face count; the sides, top and back all give -1.
		if (facing != hit.getDirection()) return -1;
		// Offset from the block centre, so each component lies roughly in -0.5 to 0.5.
		Vec3 local = hit.getLocation().subtract(Vec3.atCenterOf(hit.getBlockPos()));
		// Maps the offset onto the front face so a positive value is always the same side of the
		// face whatever the facing.
		double horizontal = switch (facing) {
			case NORTH -> local.x;
			case EAST -> local.z;
			case SOUTH -> -local.x;
			case WEST -> -local.z;
			default -> 0.0;
		};
		double vertical = local.y;
		// Edges beyond 0.44 from the centre and a 0.044 band around either diagonal are dead
		// zones; for example h = 0.30 and v = 0.28 differ by 0.02 and give -1.
		if (Math.abs(horizontal) > 0.44 || Math.abs(vertical) > 0.44 || Math.abs(Math.abs(horizontal) - Math.abs(vertical)) < 0.044) {
			return -1; // on the rim or on a diagonal divider
		}
		// Whichever axis is farther from the centre picks the slot: h = 0.30 and v = 0.10 give 1,
		// while h = 0.05 and v = -0.30 give 2.
		if (Math.abs(vertical) > Math.abs(horizontal)) return vertical > 0 ? 0 : 2;
		return horizontal > 0 ? 1 : 3;
	}

	/** Only empty wine bottles or bottled wine may be stored. */
	static boolean accepts(ItemStack stack) {
		return stack.is(ItalianDelightPort.EMPTY_WINE_BOTTLE)
				|| stack.getItem() instanceof WineDrinkItem wine && wine.isBottle();
	}

	@Override protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return interact(state, level, pos, player, hand, hit, stack);
	}

	@Override protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Only an empty main hand may take a bottle, so using the block with only the off hand
		// free does nothing.
		if (!player.getMainHandItem().isEmpty()) return InteractionResult.PASS;
		return interact(state, level, pos, player, InteractionHand.MAIN_HAND, hit, ItemStack.EMPTY);
	}

	private InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit, ItemStack held) {
		int slot = compartment(state, hit);
		boolean acceptedItem = accepts(held);
		if (slot < 0 || !(level.getBlockEntity(pos) instanceof WineRackBlockEntity rack)) {
			// An acceptable bottle aimed outside a compartment still returns CONSUME, so the click
			// ends here instead of being handled as some other use of the item.
			return acceptedItem ? InteractionResult.CONSUME : InteractionResult.PASS;
		}
		// Taking out comes before putting in, and needs an empty main hand and a filled slot.
		if (held.isEmpty() && hand == InteractionHand.MAIN_HAND && !rack.bottle(slot).isEmpty()) {
			// On the client nothing changes, but it returns the same SUCCESS as the server.
			if (!level.isClientSide()) {
				ItemStack bottle = rack.remove(slot);
				player.setItemInHand(hand, bottle);
				level.playSound(null, pos, SoundEvents.BARREL_OPEN, SoundSource.BLOCKS, 0.42f, 1.08f);
			}
			return InteractionResult.SUCCESS;
		}
		if (acceptedItem) {
			// A filled slot blocks insertion without being swapped.
			if (!rack.bottle(slot).isEmpty()) return InteractionResult.CONSUME;
			if (!level.isClientSide()) {
				// split(1) takes one bottle off the held stack, so holding three leaves two.
				rack.insert(slot, held.split(1));
				level.playSound(null, pos, SoundEvents.BARREL_CLOSE, SoundSource.BLOCKS, 0.42f, 1.05f);
				// The advancement is granted each time an insertion leaves all four compartments
				// filled.
				if (rack.occupied() == CAPACITY) WineCellar.award(player, "the_wine_cellar");
			}
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	@Override public boolean hasAnalogOutputSignal(BlockState state) {
		return true;
	}

	@Override public int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
		// Gives 0, 4, 8, 11 and 15 for 0 to 4 bottles; the +2 rounds the integer division, for
		// example (15*3+2)/4 = 11.
		return level.getBlockEntity(pos) instanceof WineRackBlockEntity rack ? ((15 * rack.occupied()) + 2) / CAPACITY : 0;
	}

	/**
	 * Adds the stored bottles to the rack's own drop; nothing is added when the
	 * rack itself drops nothing.
	 */
	@Override public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
		List<ItemStack> drops = optionalWood ? optionalWoodDrops(builder) : super.getDrops(state, builder);
		// When the rack itself drops nothing, such as a lost explosion roll, its bottles are not
		// dropped either.
		if (drops.isEmpty()) return drops;
		if (!(builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof WineRackBlockEntity rack)) return drops;
		ArrayList<ItemStack> all = new ArrayList<>(drops);
		// Copies are added so the dropped stacks are separate from those the block entity holds.
		for (int slot = 0; slot < CAPACITY; slot++) if (!rack.bottle(slot).isEmpty()) all.add(rack.bottle(slot).copy());
		return all;
	}

	/** Drops the rack itself, with explosion decay. */
	private List<ItemStack> optionalWoodDrops(LootParams.Builder builder) {
		Float radius = builder.getOptionalParameter(LootContextParams.EXPLOSION_RADIUS);
		// The rack survives an explosion with chance 1/radius: radius 4 keeps it when the roll is
		// 0.25 or below.
		if (radius != null && builder.getLevel().getRandom().nextFloat() > 1.0F / radius) return List.of();
		return List.of(new ItemStack(this));
	}
}
