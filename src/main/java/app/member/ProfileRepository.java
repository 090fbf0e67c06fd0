package app.member;

import dataflow.Flow;

import com.welroza.mybeautip.models.entity.MemberUpdate;

import remote.MemberApi;

public interface ProfileRepository {
    /**
     * Each call returns a Flow rather than a direct result.
     */
    Flow fetchProfile(MemberApi.MemberQuery query);
    Flow fetchCurrentMember();
    Flow updateMember(MemberUpdate memberUpdate);
}
