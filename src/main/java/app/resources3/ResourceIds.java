/*
 * Supplies shared lookup tables as static fields, with no methods. There are several hundred int
 * fields holding small zero-based positions, well over a hundred int arrays written out as literal
 * numbers, and, last, one array and four positions taken from the generated R class for
 * MaterialAlertDialog. Nothing here ties a position field to a particular array: the reading code
 * picks each pair, and a position works only against an array longer than its value. Every field
 * is static and not final. All initializers therefore run once, in the order written, when the
 * class is first initialised, and every reader then shares the same values and the same array
 * objects.
 */
package app.resources3;

import com.talronor.erpxt.mbr.R;

/** Styleable attribute id arrays and the indices into them. */
public final class ResourceIds
{
  /**
   * Positions are zero-based, so the 2 here selects the third element of whatever array it is used
   * with, and that array needs at least three entries. On the two-entry array F it would throw
   * ArrayIndexOutOfBoundsException. Because the field is not final, it is not a compile-time
   * constant. Callers read its current value at run time instead of having 2 copied into their own
   * code, and a write from any class changes what every later reader sees.
   */
  public static int	attrIndexA1				= 2;
  public static int	attrIndexA3				= 7;
  /**
   * Holds the same 2 as attrIndexA1. Two fields with equal values select the same slot when
   * applied to the same array. Each still has its own storage, so assigning a new value to one
   * leaves the other at 2.
   */
  public static int	attrIndexA4				= 2;
  public static int	attrIndexA5				= 0;
  public static int	attrIndexA6				= 0;
  public static int	attrIndexA7				= 4;
  /**
   * At 56 this position needs an array of at least 57 entries. Array A below has 29, so pairing
   * the two would throw. Among the literal arrays, V, F1, G1, I1, C2 and V7 are long enough.
   */
  public static int	attrIndexA8				= 56;
  /**
   * Worked case: used with array A, this 3 yields A's fourth value, 2130968942. Used with the
   * one-entry array B or C it is out of range, since position 0 is the only one there.
   */
  public static int	attrIndexA				= 3;
  public static int	attrIndexB0				= 0;
  public static int	attrIndexB3				= 8;
  public static int	attrIndexB6				= 1;
  public static int	attrIndexB7				= 5;
  public static int	attrIndexB8				= 57;
  public static int	attrIndexB				= 4;
  public static int	attrIndexC0				= 1;
  public static int	attrIndexC3				= 9;
  public static int	attrIndexC6				= 2;
  public static int	attrIndexC7				= 6;
  public static int	attrIndexC8				= 58;
  public static int	attrIndexC				= 5;
  public static int	attrIndexD0				= 3;
  public static int	attrIndexD4				= 0;
  public static int	attrIndexD7				= 7;
  public static int	attrIndexD8				= 59;
  public static int	attrIndexD				= 6;
  public static int	attrIndexE0				= 4;
  /**
   * A value of 0 is the one position that every non-empty array here accepts, including
   * single-entry arrays such as B, V0 or Z8. The empty arrays D and Q reject even this.
   */
  public static int	attrIndexE3				= 0;
  public static int	attrIndexE4				= 1;
  public static int	attrIndexE5				= 0;
  public static int	attrIndexE6				= 0;
  public static int	attrIndexE7				= 8;
  /**
   * Jumps to 62 from the 59 held by attrIndexD8. No field whose name ends in 8 holds 60 or 61, so
   * that group is not one unbroken run and cannot be assumed to count up by one per field.
   */
  public static int	attrIndexE8				= 62;
  public static int	attrIndexE				= 7;
  public static int	attrIndexF0				= 5;
  public static int	attrIndexF3				= 1;
  public static int	attrIndexF4				= 2;
  public static int	attrIndexF5				= 1;
  public static int	attrIndexF6				= 1;
  public static int	attrIndexF7				= 9;
  public static int	attrIndexF8				= 63;
  public static int	attrIndexF				= 8;
  public static int	attrIndexG0				= 6;
  public static int	attrIndexG3				= 2;
  public static int	attrIndexG4				= 3;
  public static int	attrIndexG5				= 2;
  public static int	attrIndexG6				= 2;
  public static int	attrIndexG7				= 10;
  public static int	attrIndexG8				= 64;
  public static int	attrIndexG				= 9;
  public static int	attrIndexH0				= 7;
  public static int	attrIndexH3				= 3;
  public static int	attrIndexH4				= 4;
  public static int	attrIndexH5				= 3;
  public static int	attrIndexH6				= 3;
  public static int	attrIndexH7				= 11;
  public static int	attrIndexH8				= 65;
  public static int	attrIndexH				= 10;
  public static int	attrIndexI0				= 8;
  public static int	attrIndexI2				= 0;
  public static int	attrIndexI3				= 4;
  public static int	attrIndexI5				= 4;
  public static int	attrIndexI6				= 4;
  public static int	attrIndexI7				= 12;
  public static int	attrIndexI8				= 66;
  public static int	attrIndexI				= 11;
  public static int	attrIndexJ0				= 9;
  public static int	attrIndexJ2				= 1;
  public static int	attrIndexJ3				= 5;
  public static int	attrIndexJ5				= 5;
  public static int	attrIndexJ6				= 5;
  public static int	attrIndexJ7				= 13;
  public static int	attrIndexJ8				= 67;
  public static int	attrIndexK0				= 10;
  public static int	attrIndexK2				= 2;
  public static int	attrIndexK3				= 6;
  public static int	attrIndexK5				= 6;
  public static int	attrIndexK6				= 6;
  public static int	attrIndexK7				= 14;
  public static int	attrIndexK8				= 68;
  /**
   * Starts again at 1 after attrIndexI reached 11. As a result, attrIndexM through attrIndexR (3
   * to 8) repeat the values of attrIndexA through attrIndexF one for one. For example, attrIndexM
   * and attrIndexA are both 3 and pick the same slot of any array they are both applied to.
   */
  public static int	attrIndexK				= 1;
  public static int	attrIndexL0				= 11;
  public static int	attrIndexL2				= 3;
  public static int	attrIndexL3				= 7;
  public static int	attrIndexL5				= 7;
  public static int	attrIndexL6				= 7;
  public static int	attrIndexL7				= 15;
  public static int	attrIndexL8				= 69;
  public static int	attrIndexL				= 2;
  public static int	attrIndexM0				= 12;
  public static int	attrIndexM3				= 8;
  public static int	attrIndexM5				= 8;
  public static int	attrIndexM6				= 8;
  public static int	attrIndexM7				= 16;
  public static int	attrIndexM8				= 70;
  public static int	attrIndexM				= 3;
  public static int	attrIndexN0				= 13;
  public static int	attrIndexN3				= 9;
  public static int	attrIndexN5				= 9;
  public static int	attrIndexN6				= 9;
  public static int	attrIndexN7				= 17;
  /**
   * 71 is the largest literal position in the class. Among the literal arrays it fits only V, F1,
   * G1, I1, C2 and V7. V7 has exactly 72 entries, so 71 is its last slot and one more would
   * overrun it.
   */
  public static int	attrIndexN8				= 71;
  public static int	attrIndexN				= 4;
  public static int	attrIndexO0				= 14;
  public static int	attrIndexO2				= 0;
  public static int	attrIndexO6				= 10;
  public static int	attrIndexO7				= 18;
  public static int	attrIndexO				= 5;
  public static int	attrIndexP0				= 15;
  public static int	attrIndexP2				= 1;
  public static int	attrIndexP3				= 0;
  public static int	attrIndexP5				= 0;
  public static int	attrIndexP6				= 11;
  public static int	attrIndexP7				= 19;
  /**
   * Back to 0 just after the 71 above. The fields ending in 8 are not ordered by letter:
   * attrIndexP8 to attrIndexR8 hold 0 to 2, attrIndexa8 through attrz8 hold 30 to 55, and
   * attrIndexA8 to attrIndexN8 hold 56 to 71. A value therefore cannot be worked out from a name's
   * place in the list.
   */
  public static int	attrIndexP8				= 0;
  public static int	attrIndexP				= 6;
  public static int	attrIndexQ0				= 16;
  public static int	attrIndexQ1				= 0;
  public static int	attrIndexQ2				= 2;
  public static int	attrIndexQ3				= 1;
  public static int	attrIndexQ5				= 1;
  public static int	attrIndexQ6				= 12;
  public static int	attrIndexQ7				= 20;
  public static int	attrIndexQ8				= 1;
  public static int	attrIndexQ				= 7;
  public static int	attrIndexR0				= 17;
  public static int	attrIndexR1				= 1;
  public static int	attrIndexR2				= 3;
  public static int	attrIndexR3				= 2;
  public static int	attrIndexR5				= 2;
  public static int	attrIndexR6				= 13;
  public static int	attrIndexR7				= 21;
  public static int	attrIndexR8				= 2;
  public static int	attrIndexR				= 8;
  public static int	attrIndexS0				= 18;
  public static int	attrIndexS2				= 4;
  public static int	attrIndexS3				= 3;
  public static int	attrIndexS4				= 0;
  public static int	attrIndexS5				= 3;
  public static int	attrIndexS6				= 14;
  public static int	attrIndexS7				= 22;
  public static int	attrIndexT0				= 19;
  public static int	attrIndexT1				= 0;
  public static int	attrIndexT2				= 5;
  public static int	attrIndexT3				= 4;
  public static int	attrIndexT4				= 1;
  public static int	attrIndexT5				= 4;
  public static int	attrIndexT6				= 15;
  public static int	attrIndexT7				= 23;
  public static int	attrIndexU0				= 20;
  public static int	attrIndexU1				= 1;
  public static int	attrIndexU3				= 5;
  public static int	attrIndexU4				= 2;
  public static int	attrIndexU5				= 5;
  public static int	attrIndexU6				= 16;
  public static int	attrIndexU7				= 24;
  /**
   * Holds 0, as attrIndexY and attrIndexn also do. While those values stand, the three read the
   * same first slot of any array they are used with.
   */
  public static int	attrIndexU				= 0;
  public static int	attrIndexV0				= 21;
  public static int	attrIndexV1				= 2;
  public static int	attrIndexV2				= 0;
  public static int	attrIndexV3				= 6;
  public static int	attrIndexV4				= 3;
  public static int	attrIndexV5				= 6;
  public static int	attrIndexV6				= 17;
  public static int	attrIndexV7				= 25;
  public static int	attrIndexV				= 1;
  public static int	attrIndexW0				= 22;
  public static int	attrIndexW1				= 3;
  public static int	attrIndexW2				= 1;
  public static int	attrIndexW3				= 7;
  public static int	attrIndexW4				= 4;
  public static int	attrIndexW5				= 9;
  public static int	attrIndexW6				= 18;
  public static int	attrIndexW7				= 26;
  public static int	attrIndexW				= 2;
  public static int	attrIndexX0				= 23;
  public static int	attrIndexX1				= 4;
  public static int	attrIndexX2				= 2;
  public static int	attrIndexX3				= 11;
  public static int	attrIndexX5				= 10;
  public static int	attrIndexX6				= 19;
  public static int	attrIndexX7				= 27;
  public static int	attrIndexY0				= 24;
  public static int	attrIndexY1				= 5;
  public static int	attrIndexY2				= 3;
  public static int	attrIndexY3				= 12;
  public static int	attrIndexY4				= 0;
  public static int	attrIndexY6				= 20;
  public static int	attrIndexY7				= 28;
  public static int	attrIndexY				= 0;
  public static int	attrIndexZ0				= 25;
  public static int	attrIndexZ1				= 6;
  public static int	attrIndexZ2				= 4;
  public static int	attrIndexZ4				= 1;
  public static int	attrIndexZ5				= 2;
  public static int	attrIndexZ6				= 21;
  public static int	attrIndexZ7				= 29;
  public static int	attrIndexZ				= 1;
  public static int	attrIndexa0				= 2;
  public static int	attrIndexa1				= 26;
  public static int	attrIndexa2				= 7;
  public static int	attrIndexa3				= 5;
  public static int	attrIndexa4				= 0;
  public static int	attrIndexa5				= 2;
  public static int	attrIndexa6				= 3;
  public static int	attrIndexa7				= 22;
  public static int	attrIndexa8				= 30;
  public static int	attrIndexb0				= 3;
  public static int	attrIndexb1				= 27;
  public static int	attrIndexb2				= 8;
  public static int	attrIndexb3				= 6;
  public static int	attrIndexb4				= 1;
  public static int	attrIndexb5				= 3;
  public static int	attrIndexb6				= 4;
  public static int	attrIndexb7				= 23;
  public static int	attrIndexb8				= 31;
  public static int	attrIndexc0				= 4;
  public static int	attrIndexc1				= 28;
  public static int	attrIndexc2				= 9;
  public static int	attrIndexc3				= 7;
  public static int	attrIndexc4				= 2;
  public static int	attrIndexc5				= 4;
  public static int	attrIndexc6				= 5;
  public static int	attrIndexc7				= 24;
  public static int	attrIndexc8				= 32;
  public static int	attrIndexd0				= 5;
  public static int	attrIndexd1				= 29;
  public static int	attrIndexd2				= 10;
  public static int	attrIndexd3				= 8;
  public static int	attrIndexd4				= 3;
  public static int	attrIndexd5				= 5;
  public static int	attrIndexd6				= 6;
  public static int	attrIndexd7				= 25;
  public static int	attrIndexd8				= 33;
  public static int	attrIndexe0				= 6;
  public static int	attrIndexe1				= 30;
  public static int	attrIndexe2				= 11;
  public static int	attrIndexe3				= 9;
  public static int	attrIndexe4				= 4;
  public static int	attrIndexe5				= 6;
  public static int	attrIndexe7				= 26;
  public static int	attrIndexe8				= 34;
  public static int	attrIndexf0				= 7;
  public static int	attrIndexf1				= 31;
  public static int	attrIndexf2				= 12;
  public static int	attrIndexf3				= 10;
  /**
   * 6 follows the 4 of attrIndexe4. No field whose name ends in 4 holds 5, so these values skip a
   * slot at this point.
   */
  public static int	attrIndexf4				= 6;
  public static int	attrIndexf5				= 7;
  public static int	attrIndexf8				= 35;
  public static int	attrIndexg0				= 8;
  public static int	attrIndexg1				= 32;
  /**
   * 15 follows the 12 of attrIndexf2. No field ending in 2 holds 13 or 14.
   */
  public static int	attrIndexg2				= 15;
  public static int	attrIndexg3				= 11;
  public static int	attrIndexg4				= 7;
  public static int	attrIndexg5				= 8;
  /**
   * Restarts the lowercase fields ending in 7 at 0, after attrIndexe7's 26. From here they climb
   * again. attrIndexk7 therefore equals attrIndexA7 at 4, and attrIndexs7 is 14 right after
   * attrIndexr7 at 12.
   */
  public static int	attrIndexg7				= 0;
  public static int	attrIndexg8				= 36;
  public static int	attrIndexh0				= 9;
  public static int	attrIndexh1				= 33;
  public static int	attrIndexh2				= 16;
  public static int	attrIndexh3				= 12;
  public static int	attrIndexh4				= 8;
  public static int	attrIndexh5				= 9;
  public static int	attrIndexh6				= 0;
  public static int	attrIndexh7				= 1;
  public static int	attrIndexh8				= 37;
  public static int	attrIndexi0				= 10;
  public static int	attrIndexi1				= 34;
  public static int	attrIndexi3				= 13;
  public static int	attrIndexi4				= 9;
  public static int	attrIndexi5				= 10;
  public static int	attrIndexi6				= 1;
  public static int	attrIndexi7				= 2;
  public static int	attrIndexi8				= 38;
  public static int	attrIndexj0				= 11;
  public static int	attrIndexj1				= 35;
  public static int	attrIndexj2				= 0;
  public static int	attrIndexj3				= 14;
  public static int	attrIndexj4				= 10;
  public static int	attrIndexj5				= 11;
  public static int	attrIndexj6				= 2;
  public static int	attrIndexj7				= 3;
  public static int	attrIndexj8				= 39;
  public static int	attrIndexk0				= 12;
  public static int	attrIndexk1				= 36;
  public static int	attrIndexk3				= 15;
  public static int	attrIndexk5				= 12;
  public static int	attrIndexk6				= 3;
  public static int	attrIndexk7				= 4;
  public static int	attrIndexk8				= 40;
  public static int	attrIndexl0				= 13;
  public static int	attrIndexl1				= 37;
  public static int	attrIndexl3				= 16;
  public static int	attrIndexl5				= 13;
  public static int	attrIndexl6				= 4;
  public static int	attrIndexl7				= 5;
  public static int	attrIndexl8				= 41;
  public static int	attrIndexm0				= 14;
  /**
   * 39 follows the 37 of attrIndexl1. No field ending in 1 holds 38, so a position one past
   * attrIndexl1 has no named field here.
   */
  public static int	attrIndexm1				= 39;
  public static int	attrIndexm3				= 19;
  public static int	attrIndexm6				= 5;
  public static int	attrIndexm7				= 6;
  public static int	attrIndexm8				= 42;
  public static int	attrIndexn0				= 15;
  public static int	attrIndexn1				= 40;
  public static int	attrIndexn3				= 20;
  public static int	attrIndexn4				= 0;
  public static int	attrIndexn6				= 6;
  public static int	attrIndexn7				= 7;
  public static int	attrIndexn8				= 43;
  /**
   * attrIndexn, attrIndexo and attrIndexp hold 0, 1 and 2. Together they cover every slot of a
   * three-entry array such as M or A9. On a two-entry array such as F, attrIndexp overruns.
   */
  public static int	attrIndexn				= 0;
  public static int	attrIndexo0				= 16;
  public static int	attrIndexo1				= 41;
  public static int	attrIndexo2				= 0;
  public static int	attrIndexo3				= 21;
  public static int	attrIndexo4				= 1;
  public static int	attrIndexo6				= 7;
  public static int	attrIndexo7				= 8;
  public static int	attrIndexo8				= 44;
  public static int	attrIndexo				= 1;
  public static int	attrIndexp0				= 17;
  public static int	attrIndexp2				= 1;
  public static int	attrIndexp6				= 8;
  public static int	attrIndexp7				= 9;
  public static int	attrIndexp8				= 45;
  public static int	attrIndexp				= 2;
  public static int	attrIndexq0				= 18;
  public static int	attrIndexq2				= 2;
  public static int	attrIndexq3				= 0;
  public static int	attrIndexq4				= 0;
  public static int	attrIndexq6				= 9;
  public static int	attrIndexq7				= 10;
  public static int	attrIndexq8				= 46;
  public static int	attrIndexr0				= 19;
  public static int	attrIndexr1				= 0;
  public static int	attrIndexr3				= 1;
  public static int	attrIndexr4				= 1;
  public static int	attrIndexr7				= 12;
  public static int	attrIndexr8				= 47;
  public static int	attrIndexs0				= 20;
  public static int	attrIndexs1				= 1;
  public static int	attrIndexs3				= 2;
  public static int	attrIndexs7				= 14;
  public static int	attrIndexs8				= 48;
  public static int	attrIndext0				= 21;
  public static int	attrIndext1				= 2;
  public static int	attrIndext3				= 3;
  public static int	attrIndext8				= 49;
  /**
   * The remaining fields drop "Index" from the prefix but hold the same kind of small non-negative
   * int. attru0 is 23 while attrIndext0 is 21, so the fields ending in 0 do not step by one across
   * the change.
   */
  public static int	attru0					= 23;
  public static int	attru4					= 0;
  public static int	attru5					= 0;
  public static int	attru7					= 0;
  public static int	attru8					= 50;
  public static int	attrv1					= 0;
  public static int	attrv3					= 1;
  public static int	attrv4					= 1;
  public static int	attrv8					= 51;
  public static int	attrw1					= 1;
  public static int	attrw3					= 2;
  public static int	attrw4					= 2;
  public static int	attrw7					= 0;
  public static int	attrw8					= 52;
  /**
   * attrx, attry and attrz hold 0, 1 and 2, the same values as attrIndexn, attrIndexo and
   * attrIndexp above, so each trio picks identical slots.
   */
  public static int	attrx					= 0;
  public static int	attrx3					= 3;
  public static int	attrx7					= 1;
  public static int	attrx8					= 53;
  public static int	attry					= 1;
  public static int	attry0					= 3;
  public static int	attry1					= 0;
  public static int	attry3					= 4;
  public static int	attry4					= 0;
  public static int	attry6					= 0;
  public static int	attry7					= 2;
  public static int	attry8					= 54;
  public static int	attrz					= 2;
  public static int	attrz1					= 1;
  public static int	attrz3					= 6;
  public static int	attrz4					= 1;
  public static int	attrz7					= 3;
  /**
   * Last of the literal position fields. At 55 it sits directly below attrIndexA8's 56: the two
   * are adjacent values of the 8-ending group even though they are listed far apart.
   */
  public static int	attrz8					= 55;
  /**
   * Holds 29 values in ascending order, so valid positions are 0 to 28. Five of its values also
   * occur in E, at different positions because E is shorter. For example, 2130969196 is at
   * position 13 here and at 3 in E.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_A		= { 2130968706, 2130968713, 2130968714, 2130968942, 2130968943, 2130968944, 2130968945,
	  2130968946, 2130968947, 2130968988, 2130969021, 2130969022, 2130969055, 2130969196, 2130969204, 2130969211,
	  2130969212, 2130969216, 2130969237, 2130969267, 2130969416, 2130969557, 2130969622, 2130969641, 2130969642,
	  2130969784, 2130969788, 2130970122, 2130970136 };
  /**
   * A single value, so position 0 is the only valid one. Zero-valued fields such as attrIndexB0 or
   * attrIndexU fit; anything larger throws. The same value also opens K1, N5 and E2.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_B		= { 16842931 };
  /**
   * One value, 16843071, which also appears inside X0, T8, F1, G1, I1 and V7. There it sits at
   * each array's own position, for example 0 in X0, 4 in T8 and 11 in F1.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_C		= { 16843071 };
  /**
   * Has no entries. Its length is 0, so any position, even 0, throws
   * ArrayIndexOutOfBoundsException, and a loop bounded by its length runs zero times.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_D		= {};
  /**
   * Six values, positions 0 to 5. Apart from 2130968874, each of them also occurs in A.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_E		= { 2130968706, 2130968713, 2130968874, 2130969196, 2130969788, 2130970136 };
  /**
   * Two values, so only positions 0 and 1 are valid. attrIndexA1 at 2 already overruns it.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_F		= { 2130969090, 2130969244 };
  /**
   * Eight values, with the first far smaller than the rest, keeping the array ascending. That
   * first value, 16842994, is at position 1 in both Z6 and A9.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_G		= { 16842994, 2130968777, 2130968781, 2130969405, 2130969406, 2130969552, 2130969719,
	  2130969728 };
  /**
   * Holds the same six values in the same order as T6, yet it is a separate array object. A
   * reference comparison between the two is false while java.util.Arrays.equals on them is true,
   * and writing into one leaves the other unchanged.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_H		= { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * Two values. The second, 16843161, is at position 1 here but at position 0 in J and in the
   * single-entry U6.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_I		= { 16842960, 16843161 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_J		= { 16843161, 16843849, 16843850, 16843851 };
  /**
   * Nine values. The 2130969055 at position 3 also appears in A, N1, O1, S1, BigS, U2b, N5, B5, G6
   * and X4b, at a different position in most of them (12 in A, 0 in N1).
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_K		= { 16842964, 16843919, 16844096, 2130969055, 2130969091, 2130969394, 2130969395, 2130969396,
	  2130969773 };
  /**
   * Four values forming two consecutive pairs, 2130969764 to 2130969765 and 2130969769 to
   * 2130969770, so positions 1 and 2 are not one apart in value.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_L		= { 2130969764, 2130969765, 2130969769, 2130969770 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_M		= { 2130969389, 2130969390, 2130969391 };
  /**
   * Empty like D, so no position at all is valid against it.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Q		= {};
  public static int[]	__app_resources_res_values_ids_arrays_styleable_R		= { 16843033, 2130969752, 2130970119, 2130970120 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_S		= { 16843074, 2130970115, 2130970116, 2130970117 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_T		= { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  /**
   * 22 values. It shares 2130969168, 2130969177, 2130970034 and 2130970089 with F7. They sit at
   * positions 16, 17, 20 and 21 here but at 12 to 15 there, because F7 lacks the two values that
   * lie between them here.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_U		= { 16842804, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130969034,
	  2130969035, 2130969036, 2130969037, 2130969039, 2130969040, 2130969041, 2130969042, 2130969059, 2130969132,
	  2130969168, 2130969177, 2130969301, 2130969398, 2130970034, 2130970089 };
  /**
   * 127 values, the longest array in the class, with positions 0 to 126. Every literal position
   * field, the largest being 71, falls inside it.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_V		= { 16842839, 16842926, 2130968625, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632,
	  2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968641, 2130968642,
	  2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651,
	  2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968664,
	  2130968670, 2130968671, 2130968672, 2130968673, 2130968698, 2130968744, 2130968769, 2130968770, 2130968771,
	  2130968772, 2130968773, 2130968783, 2130968784, 2130968812, 2130968823, 2130968887, 2130968888, 2130968889,
	  2130968891, 2130968892, 2130968893, 2130968894, 2130968913, 2130968915, 2130968926, 2130968958, 2130969012,
	  2130969017, 2130969018, 2130969024, 2130969029, 2130969046, 2130969047, 2130969051, 2130969052, 2130969054,
	  2130969211, 2130969230, 2130969401, 2130969402, 2130969403, 2130969404, 2130969407, 2130969408, 2130969409,
	  2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969587, 2130969588, 2130969589,
	  2130969621, 2130969623, 2130969649, 2130969651, 2130969652, 2130969653, 2130969681, 2130969686, 2130969688,
	  2130969689, 2130969740, 2130969741, 2130969995, 2130970057, 2130970059, 2130970060, 2130970061, 2130970063,
	  2130970064, 2130970065, 2130970066, 2130970077, 2130970078, 2130970139, 2130970140, 2130970142, 2130970143,
	  2130970183, 2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204, 2130970205,
	  2130970206, 2130970207 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_W		= { 2130968707, 2130968717, 2130968718, 2130968720, 2130968721, 2130968722, 2130969213,
	  2130969214, 2130969473, 2130969565, 2130970181, 2130970182 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_BigJ	= { 16843065, 2130969201, 2130969238, 2130969494, 2130969710, 2130969713, 2130970151,
	  2130970154, 2130970159 };
  /**
   * 17 values. Its 2130969580, 2130969582 and 2130969583 at positions 13 to 15 also occur in BigX
   * and W2, at other positions.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_BigS	= { 2130968667, 2130968715, 2130969055, 2130969116, 2130969117, 2130969118, 2130969119,
	  2130969120, 2130969121, 2130969122, 2130969205, 2130969485, 2130969556, 2130969580, 2130969582, 2130969583,
	  2130969663 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_BigT	= { 16843072, 2130968932, 2130969261 };
  /**
   * 24 values. Its first five match the first five of Y5b in order, so positions 0 to 4 read the
   * same value from either array. Position 5 already differs: 2130968730 here, 2130968960 in Y5b.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_BigX	= { 16843039, 16843040, 16843840, 2130968715, 2130968729, 2130968730, 2130968731, 2130968732,
	  2130968733, 2130968735, 2130968736, 2130968737, 2130968738, 2130969189, 2130969421, 2130969422, 2130969423,
	  2130969580, 2130969582, 2130969583, 2130969586, 2130969696, 2130969704, 2130969709 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_V0		= { 2130968679 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_W0		= { 2130969648, 2130969707 };
  /**
   * 13 values. Its 2130968948, 2130968949, 2130968951, 2130968952 and 2130968954 also occur in
   * O5b, which additionally holds 2130968950 and 2130968953 among them. For instance, 2130968954
   * is at position 12 here and at 6 in O5b.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X0		= { 16843071, 16843072, 2130968788, 2130968789, 2130968790, 2130968792, 2130968793,
	  2130968794, 2130968948, 2130968949, 2130968951, 2130968952, 2130968954 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Z0		= { 16843016, 2130968809, 2130968810, 2130968811 };
  /**
   * 42 values, positions 0 to 41. Fields above 41, such as the 56 to 71 group, overrun it.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_A0		= { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968815,
	  2130968816, 2130968820, 2130968821, 2130968824, 2130968825, 2130968826, 2130968828, 2130968829, 2130968830,
	  2130968831, 2130968832, 2130968833, 2130968834, 2130968839, 2130968840, 2130968841, 2130968843, 2130968867,
	  2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130969074, 2130969202, 2130969217,
	  2130969222, 2130969665, 2130969696, 2130969704, 2130969715, 2130970079, 2130970094 };
  /**
   * Shares 2130969691 and 2130969731 with P3, at positions 4 and 6 here but 2 and 3 there.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_P1b		= { 2130968814, 2130968835, 2130968836, 2130968837, 2130969691, 2130969729, 2130969731 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Q1b		= { 2130969239, 2130969242, 2130969243 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_U1		= { 2130968863, 2130968866 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X1b		= { 2130968864, 2130969453, 2130969692 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_B1		= { 2130968878, 2130968879, 2130968880, 2130968955, 2130969093, 2130969094, 2130969095,
	  2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969115, 2130969180, 2130969478, 2130969675,
	  2130969677, 2130969774, 2130970122, 2130970124, 2130970125, 2130970132, 2130970135, 2130970138 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_C1		= { 2130969312, 2130969313 };
  /**
   * Five values. The 16843173 at position 0 is also U2's first entry and R4's third, at position
   * 2.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_D1		= { 16843173, 16843551, 16844359, 2130968680, 2130969292 };
  /**
   * Four values. Three of them, 16843015, 2130968774 and 2130968785, also appear in Z3 at
   * positions 0, 1 and 5.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_E1		= { 16843015, 2130968774, 2130968785, 2130968786 };
  /**
   * 124 values. F1, G1 and I1 share a long run from 2130969148 onward, but each also holds values
   * the others lack. At position 11, for instance, F1 and I1 both hold 16843071 while G1 holds
   * 16843000.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_F1		= { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
	  16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
	  16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968684, 2130968687,
	  2130968724, 2130968725, 2130968726, 2130968807, 2130968937, 2130968938, 2130969033, 2130969148, 2130969149,
	  2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
	  2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969192, 2130969317,
	  2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
	  2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
	  2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
	  2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
	  2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
	  2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
	  2130969377, 2130969393, 2130969546, 2130969547, 2130969595, 2130969606, 2130969614, 2130969643, 2130969644,
	  2130969645, 2130970162, 2130970164, 2130970166, 2130970188 };
  /**
   * Over a hundred values. It holds 2130969305 and 2130969385, which neither F1 nor I1 contains,
   * so its later entries sit at offsets of their own.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_G1		= { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
	  16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
	  16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968724, 2130968725, 2130968726, 2130968807,
	  2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968934, 2130968937, 2130968938, 2130969148,
	  2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
	  2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969192,
	  2130969305, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
	  2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
	  2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
	  2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
	  2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
	  2130969361, 2130969362, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
	  2130969371, 2130969372, 2130969377, 2130969385, 2130969393 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_H1		= { 2130968940, 2130969612 };
  /**
   * I1 leaves out 2130969335 and 2130969358, which F1 and G1 both hold. After each of those points
   * its entries shift by one position relative to F1, so a position chosen for one of these arrays
   * cannot be reused on another to get the same value.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_I1		= { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
	  16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
	  16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
	  2130968684, 2130968687, 2130968724, 2130968725, 2130968726, 2130968807, 2130968933, 2130968937, 2130968938,
	  2130969009, 2130969033, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
	  2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164,
	  2130969165, 2130969166, 2130969192, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
	  2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
	  2130969332, 2130969333, 2130969334, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
	  2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
	  2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360,
	  2130969361, 2130969362, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
	  2130969371, 2130969372, 2130969377, 2130969393, 2130969546, 2130969547, 2130969595, 2130969606, 2130969614,
	  2130969645, 2130970164, 2130970166 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_J1		= { 2130969291, 2130969772 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_K1		= { 16842931, 2130969308, 2130969309, 2130969311, 2130969363, 2130969375, 2130969376 };
  /**
   * 11 values. The run from 2130968982 to 2130968991 leaves out 2130968988, which appears in A
   * instead.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_L1		= { 2130968695, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987,
	  2130968989, 2130968990, 2130968991, 2130969489 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_M1		= { 2130968693, 2130968694, 2130968723, 2130968886, 2130969038, 2130969188, 2130969738,
	  2130970100 };
  /**
   * One value, 2130969055, also found in K and the other arrays named there.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_N1		= { 2130969055 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_O1		= { 2130968877, 2130969055, 2130969108, 2130969109, 2130969202, 2130969715, 2130969721 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_P1		= { 2130968727, 2130968728 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_S1		= { 16842766, 2130968715, 2130968716, 2130968743, 2130969055, 2130969074, 2130969123,
	  2130969124, 2130969202, 2130969215, 2130969476, 2130969639, 2130969665, 2130969696, 2130969704, 2130969715,
	  2130970175 };
  /**
   * One value, equal to position 0 of P1. Index 0 reads the same from both, while position 1
   * exists only in P1.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_I2		= { 2130968727 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_K2		= { 2130969278, 2130969399 };
  /**
   * Seven consecutive values from 2130969169 to 2130969175, so position k holds 2130969169 + k.
   * Position 3, for example, holds 2130969172.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_L2		= { 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_M2		= { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969167, 2130969176, 2130969177,
	  2130969178, 2130970171 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_N2		= { 16843017, 16843264, 2130969183 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_R2		= { 16842755, 16842960, 16842961 };
  /**
   * Equals R2 with its middle value removed. Position 1 is 16842961 here but 16842960 in R2, so
   * the two agree only at position 0.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_S2		= { 16842755, 16842961 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_T2		= { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
	  16844049, 16844050, 16844051 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_U2		= { 16843173, 16844052 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_V2		= { 2130968682, 2130968739, 2130968762, 2130968957, 2130968978, 2130969231, 2130969232,
	  2130969233, 2130969234, 2130969578, 2130969667, 2130969668, 2130969671, 2130970190 };
  /**
   * Seven values that also occur in BigX in the same order, at its positions 14 to 20. A position
   * here is therefore 14 less than the position of the same value there.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_W2		= { 2130969421, 2130969422, 2130969423, 2130969580, 2130969582, 2130969583, 2130969586 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X2		= { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
	  16843560, 16843770, 16843840, 2130968981, 2130969187, 2130969546, 2130969548, 2130970162, 2130970164,
	  2130970166 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Y2		= { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
	  16843840, 2130968981, 2130969187, 2130969546, 2130969548, 2130970164, 2130970166, 2130970192, 2130970193,
	  2130970194, 2130970195, 2130970196 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Z2		= { 2130968981, 2130969033, 2130969187, 2130969289, 2130969548, 2130969595, 2130969597,
	  2130969598, 2130969599, 2130969600, 2130969732, 2130970164 };
  /**
   * Matches Y2 in its first 16 values and differs only in the tail. Position 16 is 2130970191 here
   * and 2130970192 in Y2, and position 20 is 2130970195 here and 2130970196 there.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_A2		= { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
	  16843840, 2130968981, 2130969187, 2130969546, 2130969548, 2130970164, 2130970166, 2130970191, 2130970192,
	  2130970193, 2130970194, 2130970195 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_B2		= { 2130969187, 2130969548, 2130969549, 2130969550, 2130969567, 2130969569, 2130969570,
	  2130970168, 2130970169, 2130970170, 2130970185, 2130970186, 2130970187 };
  /**
   * 76 values, positions 0 to 75. It is one of the six literal arrays long enough for the 56 to 71
   * group of fields.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_C2		= { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
	  2130968724, 2130968725, 2130968726, 2130968807, 2130968937, 2130968938, 2130969192, 2130969317, 2130969318,
	  2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
	  2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
	  2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
	  2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353, 2130969354, 2130969355,
	  2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969364, 2130969365,
	  2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969377, 2130969393,
	  2130969474, 2130969481, 2130969492, 2130969498 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_D2		= { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969022, 2130969027, 2130969483,
	  2130969714 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_E2		= { 16842931, 16842996, 16842997, 16843137 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_F2		= { 2130969236, 2130969240 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_G2		= { 16843436, 16843437 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_H2		= { 2130968708, 2130968709, 2130968710, 2130968711 };
  /**
   * Six consecutive values from 2130969425 to 2130969430, so position k holds 2130969425 + k.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_M2b		= { 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_N2b		= { 16843296, 16843916, 2130969724, 2130969725, 2130969726, 2130969727 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_U2b		= { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968715, 2130968716,
	  2130968966, 2130969055, 2130969216, 2130969218, 2130969219, 2130969220, 2130969223, 2130969224, 2130969665,
	  2130969696, 2130969704, 2130969775, 2130969777, 2130970137 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_P3		= { 16842766, 2130968813, 2130969691, 2130969731 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_U3		= { 16843277, 2130968994, 2130968995, 2130968996, 2130968997, 2130969563, 2130969650,
	  2130970208, 2130970209, 2130970210 };
  /**
   * Its first four values, 16843191 to 16843194, also sit at positions 1 to 4 of U2b, one place
   * later than here.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_D3		= { 16843191, 16843192, 16843193, 16843194, 2130969259, 2130969271, 2130969272, 2130969279,
	  2130969280, 2130969284 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_O3		= { 16843237, 2130968791, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820,
	  2130969665, 2130969696, 2130969704, 2130969766, 2130969775, 2130969777 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Z3		= { 16843015, 2130968774, 2130968776, 2130968778, 2130968779, 2130968785, 2130968806,
	  2130968822, 2130969078, 2130969086, 2130970178 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_K4		= { 2130969767, 2130969768 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_L4		= { 2130969023, 2130969025, 2130969026, 2130969028, 2130969302 };
  /**
   * Two values, both also in Z3, where they sit at positions 5 and 10.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_M4		= { 2130968785, 2130970178 };
  /**
   * The pair 2130969696 and 2130969704 also appears, next to each other, in A0, BigX, S1 and V7,
   * among others.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_P4		= { 2130969696, 2130969704 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_S4		= { 2130970103, 2130970104, 2130970105, 2130970155, 2130970156, 2130970157 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_T4		= { 16843958, 16844159, 2130969398 };
  /**
   * Same as T4 except at position 0, which is 16842804 here and 16843958 in T4. Positions 1 and 2
   * read alike from either array.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X4		= { 16842804, 16844159, 2130969398 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_B4		= { 2130968865, 2130969290 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_C4		= { 2130969417, 2130969419, 2130969556, 2130969785, 2130970123 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_I4		= { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_J4		= { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
	  16843235, 16843236, 16843237, 16843375, 2130968640, 2130968660, 2130968662, 2130968681, 2130968941,
	  2130969223, 2130969224, 2130969566, 2130969711, 2130970145 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_K4b		= { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969638,
	  2130969778 };
  /**
   * Six consecutive values from 2130969500 to 2130969505, so position k holds 2130969500 + k.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_L4b		= { 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_M4b		= { 2130968684, 2130968687, 2130969033, 2130969545, 2130969547, 2130969595, 2130969643,
	  2130969644, 2130969645, 2130970164 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_N4		= { 2130969568, 2130969571 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_O4		= { 2130968690, 2130968980, 2130969305, 2130969506, 2130969546, 2130969716 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_P4b		= { 2130968998, 2130969306 };
  /**
   * Three consecutive values, 2130970031 to 2130970033.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Q4		= { 2130970031, 2130970032, 2130970033 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_R4		= { 16843093, 16843097, 16843173, 2130969420, 2130969696 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X4b		= { 2130968715, 2130969055, 2130969257, 2130969258, 2130969263, 2130969264, 2130969268,
	  2130969269, 2130969270, 2130969282, 2130969283, 2130969284, 2130969298, 2130969484 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_M5		= { 2130969195, 2130969266, 2130969486, 2130969580, 2130969586 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_N5		= { 16842931, 16842964, 16842973, 16843039, 2130968746, 2130969025, 2130969026, 2130969044,
	  2130969055, 2130969195, 2130969258, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969270,
	  2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969281, 2130969284,
	  2130969285, 2130969484, 2130969696, 2130969704, 2130969779, 2130969780, 2130969781, 2130969782, 2130970146 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_O5		= { 2130968862, 2130970029 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_P5		= { 2130968697, 2130969030, 2130969031, 2130969032, 2130969397, 2130969470, 2130969480,
	  2130969551, 2130969561, 2130969573, 2130969666, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751,
	  2130970147, 2130970148, 2130970149 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Q5		= { 16843126, 16843465, 2130969577 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_R5		= { 2130969763 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_S5		= { 16842972, 16843551, 2130969351, 2130969546, 2130970188 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_T5		= { 2130969453 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_V5		= { 2130969495, 2130970180 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_W5		= { 2130969579, 2130969585 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X5		= { 16842948, 16842987, 16842993, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
	  2130969307, 2130969664, 2130969737, 2130969753 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Y5		= { 2130969246 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Z5		= { 2130968734 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_B5		= { 16842804, 16843087, 16843088, 2130969000, 2130969003, 2130969055, 2130969181, 2130969203,
	  2130969556, 2130969775, 2130969777, 2130970121 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_C5		= { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968685,
	  2130968686, 2130968699, 2130968867, 2130968931, 2130969002, 2130969190, 2130969195, 2130969203, 2130969225,
	  2130969304, 2130969646, 2130969647, 2130969678, 2130969679, 2130969680, 2130969783, 2130969793, 2130970177,
	  2130970189 };
  /**
   * Ten values running from 2130968961 to 2130968971 with 2130968966 left out. Up to position 4
   * each entry equals 2130968961 plus its position; from position 5 on it is one more, so position
   * 5 holds 2130968967.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_D5		= { 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968967, 2130968968,
	  2130968969, 2130968970, 2130968971 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_O5b		= { 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954,
	  2130969696, 2130969704, 2130969775, 2130969777 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Y5b		= { 16843039, 16843040, 16843840, 2130968715, 2130968729, 2130968960, 2130969696, 2130969704 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_E6		= { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969193, 2130969194, 2130969293,
	  2130969297, 2130969496, 2130970101, 2130970102, 2130970106, 2130970107, 2130970108, 2130970112, 2130970113,
	  2130970114, 2130970118, 2130970151, 2130970152, 2130970153, 2130970158 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_F6		= { 2130969734, 2130969735, 2130969736 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_G6		= { 16843039, 2130968661, 2130968688, 2130968712, 2130968715, 2130968716, 2130969055,
	  2130969471, 2130969696, 2130969704 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_R6		= { 16842930, 16843126, 16843131, 16843362, 2130969622 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_S6		= { 16842960, 2130968939 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_T6		= { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_U6		= { 16843161 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_V6		= { 2130969004 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_W6		= { 16843044, 16843045, 16843074, 2130969718, 2130969746, 2130969991, 2130969992, 2130969996,
	  2130970109, 2130970110, 2130970111, 2130970150, 2130970160, 2130970161 };
  /**
   * One value, 2130970178, which is also the last entry of Z3 and of M4.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X6		= { 2130970178 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Z6		= { 16842754, 16842994, 16843087 };
  /**
   * 27 values from 2130969999 to 2130970027, without 2130970021 and 2130970024. Position k holds
   * 2130969999 + k only up to k = 21; position 22 holds 2130970022.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_D6		= { 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005,
	  2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014,
	  2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970022, 2130970023, 2130970025,
	  2130970026, 2130970027 };
  /**
   * 16 values. Its last four are the values it shares with U, described there.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_F7		= { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
	  16843108, 16843692, 16844165, 2130969168, 2130969177, 2130970034, 2130970089 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_T7		= { 2130970084 };
  /**
   * 72 values, so position 71, the value held by attrIndexN8, is its last slot and reads
   * 2130969792.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_V7		= { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968751,
	  2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760,
	  2130968761, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130969064, 2130969065,
	  2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969079, 2130969080, 2130969081,
	  2130969082, 2130969083, 2130969084, 2130969087, 2130969088, 2130969092, 2130969197, 2130969198, 2130969199,
	  2130969200, 2130969207, 2130969208, 2130969209, 2130969210, 2130969590, 2130969591, 2130969592, 2130969593,
	  2130969594, 2130969609, 2130969610, 2130969611, 2130969635, 2130969636, 2130969637, 2130969696, 2130969704,
	  2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969790, 2130969791,
	  2130969792 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_O8		= { 16842804, 2130969072, 2130969073 };
  /**
   * 30 values. Its positions 5 to 10 hold 2130968942 to 2130968947, the same six values A holds at
   * positions 3 to 8.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_S8		= { 16842927, 16843072, 2130968775, 2130968875, 2130968876, 2130968942, 2130968943,
	  2130968944, 2130968945, 2130968946, 2130968947, 2130969416, 2130969418, 2130969472, 2130969484, 2130969554,
	  2130969555, 2130969622, 2130969784, 2130969786, 2130969787, 2130970122, 2130970126, 2130970127, 2130970128,
	  2130970129, 2130970130, 2130970131, 2130970133, 2130970134 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_T8		= { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968715 };
  /**
   * Twelve values. Positions 0 to 10 here equal positions 1 to 11 of X2, since this array begins
   * one value later. Position 11 differs: 2130970162 here, 2130968981 in X2.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_U8		= { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
	  16843770, 16843840, 2130970162 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_V8		= { 16842960, 2130968705, 2130968935, 2130968936, 2130969049, 2130969306, 2130969543,
	  2130969595, 2130969754, 2130970163, 2130970165 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_W8		= { 2130968939, 2130969659, 2130969660, 2130969661, 2130969662 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_X8		= { 16842752, 16842970, 2130969581, 2130969584, 2130970099 };
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Y8		= { 16842964, 2130968715, 2130968716 };
  /**
   * One value, 16842948, which is also position 0 of F1, G1, I1, C2 and X5.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_Z8		= { 16842948 };
  /**
   * Last literal array: three values, positions 0 to 2. Its middle value, 16842994, is also the
   * first entry of G.
   */
  public static int[]	__app_resources_res_values_ids_arrays_styleable_A9		= { 16842960, 16842994, 16842995 };

  // Names the code reads, taken from R.
  public static int[] alertDialogAttrs = R.styleable.MaterialAlertDialog;
  /**
   * Unlike the literal positions above, these four come from the generated R class. By the Android
   * build's convention, an R.styleable name with an attribute suffix holds that attribute's
   * position within the array of the same prefix, so this value matches alertDialogAttrs. These
   * fields are initialised after every literal field, in written order, and reading R.styleable
   * here initialises that class first.
   */
  public static int alertDialogInsetStart = R.styleable.MaterialAlertDialog_backgroundInsetStart;
  /**
   * alertDialogAttrs refers to the same array object as R.styleable.MaterialAlertDialog, so these
   * positions work with either name. Applied to one of the literal arrays instead, they read
   * whatever that array happens to hold at that index.
   */
  public static int alertDialogInsetTop = R.styleable.MaterialAlertDialog_backgroundInsetTop;
  /**
   * Each of these ints is R's value copied once, at class initialisation. Reassigning the field
   * afterwards does not change R, and R's field is not read again from here.
   */
  public static int alertDialogInsetEnd = R.styleable.MaterialAlertDialog_backgroundInsetEnd;
  /**
   * Its value does not appear in this source, so whether it fits is decided by alertDialogAttrs,
   * whose length likewise comes from R rather than from anything written in this class.
   */
  public static int alertDialogInsetBottom = R.styleable.MaterialAlertDialog_backgroundInsetBottom;
}
