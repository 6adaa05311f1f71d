// Plain stand-in for Minecraft 1.7.10 (not its code): the 24 vanilla enchantments at their ids, with
// the kinds of item they go on and their conflicts. See README.md.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

public class Enchantment {
    /** enchantmentsList, indexed by id; declared first, since each new Enchantment adds itself here. */
    public static final Enchantment[] field_77331_b = new Enchantment[256];

    public static final Enchantment field_77332_c = new Enchantment(0, "protect.all", "Protection", "armor", "protection");
    public static final Enchantment field_77329_d = new Enchantment(1, "protect.fire", "Fire Protection", "armor", "protection");
    public static final Enchantment field_77330_e = new Enchantment(2, "protect.fall", "Feather Falling", "armor_feet", null);
    public static final Enchantment field_77327_f = new Enchantment(3, "protect.explosion", "Blast Protection", "armor", "protection");
    public static final Enchantment field_77328_g = new Enchantment(4, "protect.projectile", "Projectile Protection", "armor", "protection");
    public static final Enchantment field_77340_h = new Enchantment(5, "oxygen", "Respiration", "armor_head", null);
    public static final Enchantment field_77341_i = new Enchantment(6, "waterWorker", "Aqua Affinity", "armor_head", null);
    public static final Enchantment field_92091_k = new Enchantment(7, "thorns", "Thorns", "armor_torso", null);
    public static final Enchantment field_77338_j = new Enchantment(16, "damage.all", "Sharpness", "weapon", "damage");
    public static final Enchantment field_77339_k = new Enchantment(17, "damage.undead", "Smite", "weapon", "damage");
    public static final Enchantment field_77336_l = new Enchantment(18, "damage.arthropods", "Bane of Arthropods", "weapon", "damage");
    public static final Enchantment field_77337_m = new Enchantment(19, "knockback", "Knockback", "weapon", null);
    public static final Enchantment field_77334_n = new Enchantment(20, "fire", "Fire Aspect", "weapon", null);
    public static final Enchantment field_77335_o = new Enchantment(21, "lootBonus", "Looting", "weapon", null);
    public static final Enchantment field_77349_p = new Enchantment(32, "digging", "Efficiency", "digger", null);
    public static final Enchantment field_77348_q = new Enchantment(33, "untouching", "Silk Touch", "digger", "drops");
    public static final Enchantment field_77347_r = new Enchantment(34, "durability", "Unbreaking", "breakable", null);
    public static final Enchantment field_77346_s = new Enchantment(35, "lootBonusDigger", "Fortune", "digger", "drops");
    public static final Enchantment field_77345_t = new Enchantment(48, "arrowDamage", "Power", "bow", null);
    public static final Enchantment field_77344_u = new Enchantment(49, "arrowKnockback", "Punch", "bow", null);
    public static final Enchantment field_77343_v = new Enchantment(50, "arrowFire", "Flame", "bow", null);
    public static final Enchantment field_77342_w = new Enchantment(51, "arrowInfinite", "Infinity", "bow", null);
    public static final Enchantment field_151370_z = new Enchantment(61, "lootBonusFishing", "Luck of the Sea", "fishing_rod", null);
    public static final Enchantment field_151369_A = new Enchantment(62, "fishingSpeed", "Lure", "fishing_rod", null);

    /** effectId */
    public final int field_77352_x;
    private final String name;
    /** The kind of item it goes on: "armor" is any armor piece, "breakable" anything damageable. */
    private final String type;
    /** Enchantments of one group exclude each other. */
    private final String group;

    /**
     * Private here, so no other class can add an enchantment; Minecraft's constructor is protected
     * and takes a weight and an EnumEnchantmentType.
     */
    private Enchantment(int id, String name, String english, String type, String group) {
        this.field_77352_x = id;
        this.name = name;
        this.type = type;
        this.group = group;
        // A taken id is silently overwritten in this stub, while Minecraft's constructor throws
        // IllegalArgumentException for a duplicate id.
        field_77331_b[id] = this;
        StatCollector.english.put(func_77320_a(), english);
    }

    /** getName */
    public String func_77320_a() {
        return "enchantment." + name;
    }

    /** canApplyTogether */
    public boolean func_77326_a(Enchantment other) {
        return other != this && (group == null || !group.equals(other.group));
    }

    /** canApply */
    public boolean func_92089_a(ItemStack stack) {
        String itemType = stack.func_77973_b().getType();
        if ("breakable".equals(type)) return stack.func_77973_b().isDamageable();
        return type.equals(itemType) || "armor".equals(type) && itemType != null && itemType.startsWith("armor_");
    }
}
