/*
 * Holds animation resource ids in public static int fields: four fixed literals, then fields
 * filled from R.anim when the class first initializes. Four R.anim entries are each held twice,
 * once in camelCase and once in snake_case, so either name gives the same id.
 */
package app.generated.res;

import com.talronor.erpxt.mbr.R;

public final class AttrIds {
  public static int attrIdA = 2130772013;

  public static int attrIdB = 2130772014;

  public static int attrIdC = 2130772016;

  public static int attrIdD = 2130772017;

  // Names the code reads, taken from R.
  public static int closeEnter = R.anim.close_enter;
  public static int closeExit = R.anim.close_exit;
  public static int close_enter = R.anim.close_enter;
  public static int close_exit = R.anim.close_exit;
  public static int finishEnterAnim = R.anim.finish_enter_anim;
  public static int finishExitAnim = R.anim.finish_exit_anim;
  public static int openEnter = R.anim.open_enter;
  public static int openExit = R.anim.open_exit;
  public static int open_enter = R.anim.open_enter;
  public static int open_exit = R.anim.open_exit;
  public static int startEnterAnim = R.anim.start_enter_anim;
  public static int startExitAnim = R.anim.start_exit_anim;
}
