package unnamed;

import java.util.Map;

public interface EventMetadata {
    Map getExtras();

    ClassMapping getClassId();

    EventSource getSource();

    SimpleType2 getType();
}
