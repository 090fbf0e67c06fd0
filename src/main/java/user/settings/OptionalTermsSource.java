package user.settings;

import kotlinx.coroutines.flow.Flow;

import com.welroza.mybeautip.models.dto.OptionalTermType;

public interface OptionalTermsSource {

    Flow<Boolean> observeOptionalTerm(OptionalTermType type);

    /**
     * optIn carries the requested consent state; the result is the consent state the server kept.
     */
    Flow<Boolean> observeMarketingConsent(boolean optIn);

}
