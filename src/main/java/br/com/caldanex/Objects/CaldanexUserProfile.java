/*
 * Plain profile bean whose fourteen fields are all Strings, including latitude and longitude. It
 * has a no-argument constructor and a getter and setter for each field.
 * FirebaseQuerys.getCaldaNexUserDataFromFirebase fills it from a users/private snapshot through
 * dataSnapshot.getValue, so the database keys are derived from these accessors. The age_range
 * field and its getAge_range and setAge_range accessors keep the underscore, which makes the
 * mapped key age_range rather than a camel-case name. No value is checked or converted here, so an
 * absent key simply leaves its field null.
 */
package br.com.caldanex.Objects;

public class CaldanexUserProfile {
    private String birthday;
    private String age_range;
    private String deviceId;
    private String displayName;
    private String email;
    private String gender;
    private String latitude;
    private String location;
    private String longitude;
    private String origin;
    private String persona;
    private String profileImageURL;
    private String provider;
    private String providerURL;

    /**
     * Empty constructor that snapshot mapping needs in order to create an instance before calling
     * the setters.
     */
    public CaldanexUserProfile() {
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPersona() {
        return persona;
    }

    public void setPersona(String persona) {
        this.persona = persona;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderURL() {
        return providerURL;
    }

    public void setProviderURL(String providerURL) {
        this.providerURL = providerURL;
    }

    /**
     * Because the accessor name keeps the underscore, the property it maps to is age_range.
     */
    public String getAge_range() {
        return age_range;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }
}
