/*
 * Member profile operations as Kotlin Flows: uploading an avatar part yields a string, plus
 * fetching and updating the current member.
 */
package app.member;

import kotlinx.coroutines.flow.Flow;
import okhttp3.MultipartBody;

import com.welroza.mybeautip.models.entity.Member;
import com.welroza.mybeautip.models.entity.MemberUpdate;

public interface ProfileRepository {
    Flow<String> fetchProfile(MultipartBody.Part avatar);
    Flow<Member> fetchCurrentMember();
    Flow<Member> updateMember(MemberUpdate memberUpdate);
}
