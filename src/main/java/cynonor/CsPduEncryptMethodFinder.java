package cynonor;

import com.a.a.at;

final class CsPduEncryptMethodFinder implements at.b {
  /**
   * Stateless lookup from a number to its CSPDUEncryptMethod, delegating to valueOf.
   */
  public CsPdu.CSPDUEncryptMethod findValueByNumber(int number) {
    return CsPdu.CSPDUEncryptMethod.valueOf(number);
  }
}
