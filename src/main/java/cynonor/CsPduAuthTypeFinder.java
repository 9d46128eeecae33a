package cynonor;

import com.a.a.at;

final class CsPduAuthTypeFinder implements at.b {
  /**
   * Stateless lookup from a number to its CSPDUAuthType, delegating to valueOf.
   */
  public CsPdu.CSPDUAuthType findValueByNumber(int number) {
    return CsPdu.CSPDUAuthType.valueOf(number);
  }
}
