/*
 * Resolves a protobuf wire number to its CsPdu.CSPDUAuthType constant by delegating to the enum's
 * valueOf(int).
 */
package cynonor;

import com.google.protobuf.Internal;

final class CsPduAuthTypeFinder implements Internal.EnumLiteMap<CsPdu.CSPDUAuthType> {
  public CsPdu.CSPDUAuthType findValueByNumber(int number) {
    return CsPdu.CSPDUAuthType.valueOf(number);
  }
}
