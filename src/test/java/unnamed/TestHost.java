package unnamed;

import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;
import com.ur.urcap.api.domain.system.SoftwareVersion;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

import java.util.Locale;

/** What the tests hand in where the pendant host would: its view API and its poses. */
final class TestHost {
    private TestHost() {
    }

    /** A host of the given language and major version whose user interaction is the given one. */
    static ViewAPIProvider view(final Locale locale, final int majorVersion, final UserInteraction interaction) {
        final SoftwareVersion version = new SoftwareVersion() {
            @Override
            public int getMajorVersion() {
                return majorVersion;
            }

            @Override
            public int getMinorVersion() {
                return 0;
            }

            @Override
            public int getBugfixVersion() {
                return 0;
            }
        };
        final SystemSettings settings = () -> () -> locale;
        return new ViewAPIProvider() {
            @Override
            public SystemAPI getSystemAPI() {
                return new SystemAPI() {
                    @Override
                    public SoftwareVersion getSoftwareVersion() {
                        return version;
                    }

                    @Override
                    public SystemSettings getSystemSettings() {
                        return settings;
                    }
                };
            }

            @Override
            public UserInterfaceAPI getUserInterfaceAPI() {
                return () -> interaction;
            }
        };
    }

    /** A pose whose array is the given values, whatever the units asked, and whose text is given. */
    static Pose pose(final String text, final double... values) {
        return new Pose() {
            @Override
            public Position getPosition() {
                return null;
            }

            @Override
            public Rotation getRotation() {
                return null;
            }

            @Override
            public double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit) {
                return values.clone();
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }
}
