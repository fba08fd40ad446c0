/*
 * Turns MIDP key codes into one shared bitmask of held keys. The constructor loads fixed codes for
 * the directions, fire and two game keys. The is methods match a code's absolute value against
 * those codes or against the matching digit key. pressKey sets bits in the public keyState and
 * releaseKey clears them; both return the updated mask.
 */
import javax.microedition.lcdui.Canvas;

public final class KeyInput
{
  private static int upKey = 0;
  private static int downKey = 0;
  private static int leftKey = 0;
  private static int rightKey = 0;
  private static int fireKey = 0;
  private static int gameAKey = 0;
  private static int gameBKey = 0;
  /**
   * Bits are 1 up, 2 down, 8 left, 16 right and 32 fire. Bits 6 to 15 hold digits 0 to 9, bit 16
   * is star, 17 pound, 18 game A and 19 game B.
   */
  public static int keyState = 0;
  
  public KeyInput(Canvas s)
    throws IllegalArgumentException
  {
    if (s == null) {
      throw new IllegalArgumentException("n");
    }
    // Fixed key codes; the canvas itself is not queried
    gameAKey = 21;
    gameBKey = 22;
    upKey = 1;
    downKey = 6;
    leftKey = 2;
    rightKey = 5;
    fireKey = 20;
  }
  
  public static final boolean isUp(int keyCode)
  {
    // A zero code never matches, even though codes are otherwise compared by absolute value.
    if (keyCode == 0) {
      return false;
    }
    int k = Math.abs(keyCode);
    return k == upKey || k == Canvas.KEY_NUM2;
  }
  
  public static final boolean isDown(int keyCode)
  {
    if (keyCode == 0) {
      return false;
    }
    int k = Math.abs(keyCode);
    return k == downKey || k == Canvas.KEY_NUM8;
  }
  
  public static final boolean isLeft(int keyCode)
  {
    if (keyCode == 0) {
      return false;
    }
    int k = Math.abs(keyCode);
    return k == leftKey || k == Canvas.KEY_NUM4;
  }
  
  public static final boolean isRight(int keyCode)
  {
    if (keyCode == 0) {
      return false;
    }
    int k = Math.abs(keyCode);
    return k == rightKey || k == Canvas.KEY_NUM6;
  }
  
  public static final boolean isFire(int keyCode)
  {
    if (keyCode == 0) {
      return false;
    }
    int k = Math.abs(keyCode);
    return k == fireKey || k == Canvas.KEY_NUM5;
  }
  
  public static final boolean isGameA(int keyCode)
  {
    if (keyCode == 0) {
      return false;
    }
    return Math.abs(keyCode) == gameAKey;
  }
  
  public static final boolean isGameB(int keyCode)
  {
    if (keyCode == 0) {
      return false;
    }
    return Math.abs(keyCode) == gameBKey;
  }
  
  public static final boolean hasFireKey()
  {
    return fireKey != 0;
  }
  
  public static final boolean hasGameBKey()
  {
    return gameBKey != 0;
  }
  
  public static final int getFireKey()
  {
    return fireKey;
  }
  
  public static int pressKey(int keyCode)
  {
    int k = Math.abs(keyCode);
    if (k >= Canvas.KEY_NUM0 && k <= Canvas.KEY_NUM9) {
      // Shift binds after addition, so this is 2 << (k - 43): key 0 (48) gives 64 and key 9 (57)
      // gives 32768.
      keyState |= 2 << k - 48 + 5;
    } else if (k == 42) {
      keyState |= 65536;
    } else if (k == 35) {
      keyState |= 131072;
    } else if (k == gameAKey) {
      keyState |= 262144;
    } else if (k == gameBKey) {
      keyState |= 524288;
    }
    // One key can set two bits. Digit 2 (50) sets 256 and also 1 for up, and digit 5 sets 2048
    // plus 32 for fire. Only the first matching direction in this chain applies.
    if (isFire(k)) {
      keyState |= 32;
    } else if (isLeft(k)) {
      keyState |= 8;
    } else if (isRight(k)) {
      keyState |= 16;
    } else if (isUp(k)) {
      keyState |= 1;
    } else if (isDown(k)) {
      keyState |= 2;
    }
    return keyState;
  }
  
  public static int releaseKey(int keyCode)
  {
    int k = Math.abs(keyCode);
    if (k >= Canvas.KEY_NUM0 && k <= Canvas.KEY_NUM9) {
      // Clears the same bits pressKey set for this code, so press and release must pass codes with
      // equal absolute values.
      keyState &= (2 << k - 48 + 5 ^ 0xFFFFFFFF);
    } else if (k == 42) {
      keyState &= 0xFFFEFFFF;
    } else if (k == 35) {
      keyState &= 0xFFFDFFFF;
    } else if (k == gameAKey) {
      keyState &= 0xFFFBFFFF;
    } else if (k == gameBKey) {
      keyState &= 0xFFF7FFFF;
    }
    if (isFire(k)) {
      keyState &= 0xFFFFFFDF;
    } else if (isLeft(k)) {
      keyState &= 0xFFFFFFF7;
    } else if (isRight(k)) {
      keyState &= 0xFFFFFFEF;
    } else if (isUp(k)) {
      keyState &= 0xFFFFFFFE;
    } else if (isDown(k)) {
      keyState &= 0xFFFFFFFD;
    }
    return keyState;
  }
}
