/*
 * Holds the foundation config as nested, read-only data: a list of Configuration, each with Group
 * entries, and each group with its Link and Property lists. Only getters exist, and each returns
 * the stored list or string itself, so any level left unset reads as null.
 */
package wallet.gem.com.gem.welcome.bean;

import java.util.List;

/**
 * The foundation config (foundation/config): configurations of groups, each with links (code,
 * texts, image, address) and properties (code, value).
 */
public class FoundationConfigData {
    private List<Configuration> configurations;

    public List<Configuration> getConfigurations() {
        return configurations;
    }

    public static class Configuration {
        private List<Group> groups;

        public List<Group> getGroups() {
            return groups;
        }
    }

    public static class Group {
        private List<Link> links;
        private List<Property> properties;

        public List<Link> getLinks() {
            return links;
        }

        public List<Property> getProperties() {
            return properties;
        }
    }

    /**
     * Five string fields, each returned as stored, with no parsing or checks on the texts or URLs.
     */
    public static class Link {
        private String code;
        private String title;
        private String content;
        private String imageUrl;
        private String linkUrl;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * A code and value pair kept as strings; any number or flag inside value is left for the
     * reader to parse.
     */
    public static class Property {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
