package cynonor;

import com.a.a.ah;
import com.a.a.al;

final class CsPduDescriptorAssigner implements ah.g.a {
  public al assignDescriptors(
      ah.g root) {
    // Publishes root through the static CsPdu.descriptor field; this method always returns null.
    CsPdu.descriptor = root;
    return null;
  }
}
