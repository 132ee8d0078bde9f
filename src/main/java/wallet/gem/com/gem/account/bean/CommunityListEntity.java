package wallet.gem.com.gem.account.bean;

/**
 * A community link of the common config (api/config/common), shown by its name.
 */
public class CommunityListEntity {
    private String name;

    public String getName() {
        return name;
    }
}
